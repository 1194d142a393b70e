package com.bravevan.affiliateinfo

/** The affiliate the app was installed through; the story screen asks for it and reads nothing yet. */
class AffiliateInfo
