/*
 * Each event becomes one info line through the private log helper. Bookmark events carry no data,
 * while article views record the story id and whether the story was behind the paywall.
 */
package com.bravevan.data.restructure.analytics.error

import android.util.Log
import com.bravevan.data.restructure.ui.stories.StoryItem

/** Stand-in for Firebase's event log, an outside service: each event goes to the log, tag "FirebaseLogs". */
class FirebaseLogs {
    fun bookmarkAdded() = log("bookmark added")

    fun bookmarkRemoved() = log("bookmark removed")

    fun articleViewedData(behindPaywall: Boolean, story: StoryItem) =
        log("article viewed ${story.id} behindPaywall=$behindPaywall")

    private fun log(event: String) {
        Log.i("FirebaseLogs", event)
    }
}
