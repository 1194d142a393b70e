/*
 * Logs each viewed article's URL at info level, where StoryDetailsTest reads it back by tag.
 */
package com.bravevan.parsely.analytics

import android.util.Log

/** Stand-in for Parse.ly's tracker, an outside service: each page view goes to the log, tag "Parsely". */
class ParselyAnalyticsProvider {
    fun articleViewed(url: String) {
        Log.i("Parsely", "article viewed $url")
    }
}
