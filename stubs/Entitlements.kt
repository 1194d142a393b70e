/*
 * Stand-in for the sign-in and billing services, which are not rebuilt here. It answers what a new
 * reader has: signed out, not subscribed, no free trial. Only a test's own call to setForTest changes that.
 */
package com.bravevan.billing

import androidx.annotation.VisibleForTesting

object Entitlements {
    var signedIn = false
        private set
    var subscribed = false
        private set

    /** Days left in the free trial: null when there is none, 0 or less once it has ended. */
    var trialDaysLeft: Int? = null
        private set

    @VisibleForTesting
    fun setForTest(signedIn: Boolean = false, subscribed: Boolean = false, trialDaysLeft: Int? = null) {
        this.signedIn = signedIn
        this.subscribed = subscribed
        this.trialDaysLeft = trialDaysLeft
    }
}
