/*
 * Each event method builds a short text and writes it through log as one info line. Bookmark URLs
 * print as given, so a null one shows as null, and article views record only the story id and the
 * paywall flag.
 */
package com.bravevan.data.restructure.analytics

import android.app.Activity
import android.util.Log
import com.bravevan.data.restructure.ui.stories.StoryItem

/** Stand-in for the analytics service, an outside service: each event goes to the log, tag "Analytics". */
class Analytics {
    fun bookmarkAdded(url: String?) = log("bookmark added $url")

    fun bookmarkRemoved(url: String?) = log("bookmark removed $url")

    fun articleViewed(story: StoryItem, activity: Activity, behindPaywall: Boolean) =
        log("article viewed ${story.id} behindPaywall=$behindPaywall")

    fun destroy() = log("destroy")

    private fun log(event: String) {
        Log.i("Analytics", event)
    }
}
