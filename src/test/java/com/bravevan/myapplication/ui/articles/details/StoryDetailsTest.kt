package com.bravevan.myapplication.ui.articles.details

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravevan.billing.Entitlements
import com.bravevan.myapplication.AppTest
import com.bravevan.myapplication.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

class StoryDetailsTest : AppTest() {
    /**
     * A getter, so each use finds the list on the current screen rather than one from a story left
     * earlier.
     */
    private val list get() = view<RecyclerView>(R.id.recycler_view)

    /**
     * openStory only queues the screen change and idle runs it; waitFor then lets the background
     * load fill the list. Pass shows = false when no rows are expected.
     */
    private fun open(id: String, shows: Boolean = true) {
        activity.openStory(id)
        idle()
        if (shows) waitFor("story $id") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    /**
     * id 0 means the row is itself the TextView, as element rows are; any other id is looked up
     * inside the row.
     */
    private fun rowText(position: Int, id: Int = 0): CharSequence {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        return ((if (id == 0) row else row.findViewById<View>(id)) as TextView).text
    }

    /**
     * Sends the options-menu selection through the activity with a fake item that carries only its
     * id.
     */
    private fun select(item: Int) = activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(item))

    private fun dialogTitle() = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).title.toString()

    /**
     * The later "date" key in the story's JSON overrides the helper's, as the date row shows;
     * "bare" has neither elements nor a date.
     */
    @Test
    fun opensAStoryWithItsTitleRowAndElements() {
        stories(story("s1", "Harbour reopens", more = ""","authors":["Ann Lee","Bo Li"],"date":1765000000000"""),
            """{"id":"bare","title":"No elements"}""")
        start()
        open("s1")
        // Two rows: a header row with title, joined authors and relative date, then one row per
        // element.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Harbour reopens", rowText(0, R.id.text_view_title))
        assertEquals("Ann Lee, Bo Li", rowText(0, R.id.text_view_author))
        assertEquals(DateUtils.getRelativeTimeSpanString(1765000000000), rowText(0, R.id.text_view_date))
        assertEquals("About Harbour reopens", rowText(1))
        assertEquals(View.GONE, view<View>(R.id.loading).visibility)

        activity.onBackPressed()
        // A story with no elements gives no rows, so the wait is on the spinner, and the list
        // still shows.
        open("bare", shows = false)
        waitFor("the bare story") { view<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // With no stories, /stories/s1 answers 404, which the screen shows in its error layout.
        stories()
        start()
        open("s1", shows = false)
        waitFor("the error") { view<View>(R.id.linear_layout_error).visibility == View.VISIBLE }
        stories(story("s1", "Late story"))
        view<View>(R.id.button_retry).performClick()
        // Retry hides the error at once, before the new request returns.
        assertEquals(View.GONE, view<View>(R.id.linear_layout_error).visibility)
        waitFor("the story") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Late story", rowText(0, R.id.text_view_title))
    }

    @Test
    fun pullToRefreshLoadsAgainAndStopsTheSpinner() {
        stories(story("s1", "First take"))
        start()
        open("s1")
        stories(story("s1", "Second take"))
        val refresh = view<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        refresh.isRefreshing = true
        // Nothing public fires a pull-to-refresh in a test, so the listener is read from
        // SwipeRefreshLayout's private mListener field; a library that renames it breaks this
        // test.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the new title") { list.findViewHolderForAdapterPosition(0)?.let { rowText(0, R.id.text_view_title) } == "Second take" }
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun menuBookmarksSharesAndOpensSettings() {
        stories(story("s1", "Keep me"))
        start()
        open("s1")
        // Reads the bookmark action's icon; shadowOf then gives the drawable resource it was made
        // from.
        val bookmark = { (activity.findViewById<View>(R.id.item_bookmark) as androidx.appcompat.view.menu.ActionMenuItemView).itemData.icon }
        fun Drawable.resource() = shadowOf(this).createdFromResId
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, bookmark().resource())
        select(R.id.item_bookmark)
        idle()
        assertEquals(R.drawable.ic_baseline_bookmark_24, bookmark().resource())
        // Adding a bookmark logs it under two tags, with the story URL under Analytics and without
        // it under FirebaseLogs.
        assertEquals(listOf("bookmark added https://news.example/s1"), logged("Analytics").filter { it.startsWith("bookmark") })
        assertEquals(listOf("bookmark added"), logged("FirebaseLogs").filter { it.startsWith("bookmark") })

        activity.onBackPressed()
        // The reopened story shows the bookmark still set, so it outlives the screen.
        open("s1")
        assertEquals(R.drawable.ic_baseline_bookmark_24, bookmark().resource())
        select(R.id.item_bookmark)
        idle()
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, bookmark().resource())
        assertTrue("bookmark removed https://news.example/s1" in logged("Analytics"))

        select(R.id.item_share)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Keep me\nhttps://news.example/s1", share.getStringExtra(Intent.EXTRA_TEXT))

        // The profile item opens a Settings dialog with the app version as its message.
        select(R.id.ic_profile_btn)
        assertEquals("Settings", dialogTitle())
        assertEquals("Version 4.3.3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun thePaywallDecidesFromTheStoryAndTheReadersEntitlements() {
        // "premium" marks the paid story; the free one opens with no dialog.
        stories(story("free", "Free"), story("paid", "Paid", more = ""","premium":true"""))
        start()
        open("free")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // A signed-in reader with trial days left gets the rows, with a key before the title, plus
        // a Free trial dialog.
        Entitlements.setForTest(signedIn = true, trialDaysLeft = 3)
        open("paid")
        assertEquals("🔑 Paid", rowText(0, R.id.text_view_title))
        assertEquals("Free trial", dialogTitle())

        // Each other state gets its own offer and no rows: trial at 0 gives Free trial ended,
        // signed out gives Sign in, and signed in without a trial gives Subscribe.
        for ((entitlement, offer) in listOf(
            { Entitlements.setForTest(signedIn = true, trialDaysLeft = 0) } to "Free trial ended",
            { Entitlements.setForTest() } to "Sign in",
            { Entitlements.setForTest(signedIn = true) } to "Subscribe",
        )) {
            entitlement()
            activity.onBackPressed()
            open("paid", shows = false)
            waitFor(offer) { ShadowAlertDialog.getLatestAlertDialog()?.let { dialogTitle() } == offer }
            waitFor("the spinner to stop") { view<View>(R.id.loading).visibility == View.GONE }
            assertEquals(0, list.adapter!!.itemCount)
            assertEquals("article viewed paid behindPaywall=true", logged("Analytics").last { it.startsWith("article") })
            // Clears the recorded dialog so the next wait can only see the next state's offer.
            ShadowAlertDialog.reset()
        }
    }

    @Test
    fun aYoutubeEmbedHidesTheAdBannerUntilTheScreenIsLeft() {
        // The later "elements" key replaces the helper's paragraph with a YOUTUBE embed, shown as
        // a row holding its URL.
        stories(story("v1", "Watch", more = ""","elements":[{"type":"EMBED","embed":{"type":"YOUTUBE","url":"https://youtu.be/x"}}]"""))
        start()
        open("v1")
        idle()
        assertEquals("https://youtu.be/x", rowText(1))
        assertEquals(View.GONE, view<View>(R.id.ad_banner).visibility)
        activity.onBackPressed()
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.ad_banner).visibility)
    }

    @Test
    fun theFirstShowingOfAStoryIsTracked() {
        stories(story("s1", "Seen"))
        start()
        open("s1")
        // A first showing logs once under Analytics and FirebaseLogs with the id and paywall
        // state, and once under Parsely with the URL.
        assertEquals(listOf("article viewed s1 behindPaywall=false"), logged("Analytics").filter { it.startsWith("article") })
        assertEquals(listOf("article viewed s1 behindPaywall=false"), logged("FirebaseLogs"))
        assertEquals(listOf("article viewed https://news.example/s1"), logged("Parsely"))
    }
}
