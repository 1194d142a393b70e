/*
 * Tests the search screen against stories served by the local NewsServer: when a query is sent,
 * its progress, result, empty and error states, the older-stories fallback, which holder each
 * itemType gets and where clicks lead. rowRules also binds holders directly to check their own
 * binding rules. openedStory reads the storyId argument of the shown StoryDetailsFragment, so a
 * test can see which story a click opened.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
import app.databinding.ArticleItemBinding
import app.databinding.PromoItemBinding
import app.databinding.StoryCardItemBinding
import app.databinding.TagListItemBinding
import app.promo.OpenPromoAction
import app.stories.navigation.OpenArticleAction
import app.stories.viewholder.ArticleCardViewHolder
import app.stories.viewholder.ArticleViewHolder
import app.stories.viewholder.HeadlineViewHolder
import app.stories.viewholder.PromoViewHolder
import app.stories.viewholder.StoryCardViewHolder
import app.stories.viewholder.TagListViewHolder
import app.stories.viewholder.VideoViewHolder
import com.bravevan.domain.model.newStory.NewStory
import com.bravevan.myapplication.AppTest
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.StoryDetailsFragment
import com.bravevan.myapplication.utils.custom_view.ErrorView
import errors.ErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A 2000dp tall screen lets the list lay out all eight rows, so each row has a view holder.
 */
@Config(qualifiers = "h2000dp")
class SearchTest : AppTest() {
    private val results get() = view<RecyclerView>(R.id.results_list)
    private val olderButton get() = view<Button>(R.id.search_older_button)

    private fun type(text: String, submit: Boolean = false) = view<SearchView>(R.id.search_view).setQuery(text, submit)

    /**
     * The !! throws when a row has no laid-out holder yet.
     */
    private fun shown() = (0 until (results.adapter?.itemCount ?: 0)).map { results.findViewHolderForAdapterPosition(it)!! }

    /**
     * Waits until the list is visible, holds count items and has laid out a holder for each.
     */
    private fun waitForResults(count: Int) = waitFor("$count results") {
        results.visibility == View.VISIBLE && results.adapter!!.itemCount == count && shown().size == count
    }

    private fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    /**
     * null when the shown screen is not a StoryDetailsFragment, or it has no storyId.
     */
    private fun openedStory() = (screen() as? StoryDetailsFragment)?.arguments?.getString("storyId")

    /**
     * A submitted query searches at once, so the progress bar shows before any looper time passes;
     * a blank query then hides all four states instead of searching.
     */
    @Test
    fun searchesAfterTypingOrAtOnceOnSubmitAndHidesOnBlank() {
        stories(story("m1", "Mars landing"), story("m2", "Moon base"))
        start()
        assertEquals("Search", activity.title)
        type("Mars", submit = true)
        assertTrue(visible(R.id.progress_bar))
        waitForResults(1)
        assertFalse(visible(R.id.progress_bar))
        assertEquals("Mars landing", shown()[0].itemView.findViewById<TextView>(R.id.headline).text)
        type(" ")
        idle(500)
        assertFalse(visible(R.id.results_list) || visible(R.id.empty_state) || visible(R.id.error_view) || visible(R.id.progress_bar))
    }

    /**
     * Each keystroke restarts a 500 ms wait: "Ma" is replaced after 300 ms, "Moon" is still
     * unsearched at 499 ms and is searched at 500, and only that one search is logged.
     */
    @Test
    fun onlyTheTextLeftFor500msIsSearchedAndTracked() {
        stories(story("m1", "Mars landing"), story("m2", "Moon base"))
        start()
        type("Ma")
        idle(300)
        type("Moon")
        idle(499)
        assertEquals(0, results.adapter!!.itemCount)
        idle(1)
        waitForResults(1)
        assertEquals("m2", (results.adapter as adapters.ResultsAdapter).currentList.single().id)
        assertEquals(1, logged("Analytics").size)
    }

    @Test
    fun noMatchOffersOlderStoriesThenShowsThemOrTheEmptyState() {
        // 40 days is outside the server's 30-day window, so the first search finds nothing and
        // offers older stories.
        stories(story("c1", "Comet seen", daysAgo = 40))
        start()
        type("comet", submit = true)
        waitFor("the empty state") { visible(R.id.empty_state) }
        assertEquals("No results found", view<TextView>(R.id.empty_text).text)
        assertTrue(visible(R.id.search_older_button))
        olderButton.performClick()
        // While the older search runs, the button reads Searching... and is disabled; afterwards
        // it gets its label back.
        assertEquals("Searching...", olderButton.text)
        assertFalse(olderButton.isEnabled)
        waitForResults(1)
        assertFalse(visible(R.id.empty_state))
        assertEquals("Search older stories", olderButton.text)

        // When the older search also finds nothing, the button goes away and the empty state
        // stays.
        type("nothing", submit = true)
        waitFor("the empty state") { visible(R.id.empty_state) }
        olderButton.performClick()
        waitFor("no older button") { !visible(R.id.search_older_button) }
        assertTrue(visible(R.id.empty_state))
    }

    @Test
    fun anErrorShowsTheMappedOrRawMessageAndRetryHidesIt() {
        stories()
        // The JDK server has no context for paths under missing/, so it answers 404, and the view
        // shows ErrorMapper's text for that code.
        start(server.url + "missing/")
        val errorView = view<ErrorView>(R.id.error_view)
        type("x", submit = true)
        waitFor("the error") { visible(R.id.error_view) }
        assertEquals(ErrorMapper().map(SearchError(404, null)), errorView.title.text.toString())
        errorView.retryButton.performClick()
        assertFalse(visible(R.id.error_view))

        // With the server stopped the request fails with no status code, and the message shown
        // instead names 127.0.0.1.
        server.stop()
        type("y", submit = true)
        waitFor("the error") { visible(R.id.error_view) }
        assertTrue(errorView.title.text.contains("127.0.0.1"))
    }

    @Test
    fun eachResultShowsInItsHolderAndOpensOnClick() {
        // Every story has the tag t1, which the server turns into that story; t1 itself never
        // matches "rover", and VIDEO alone gets a promoUrl.
        val types = listOf("ARTICLE", "ARTICLE_CARD", "HEADLINE", "PROMO", "STORY_CARD", "SECONDARY", "TAG_LIST", "VIDEO")
        stories(*types.mapIndexed { i, type ->
            story("r$i", "Rover $type", more = ""","itemType":"$type","source":"Wire","tags":["t1"]""" +
                if (type == "VIDEO") ""","promoUrl":"https://promo.example/v"""" else "")
        }.toTypedArray(), story("t1", "Tagged story", daysAgo = 90))
        start()
        type("rover", submit = true)
        waitForResults(8)
        val holders = shown()
        // STORY_CARD and SECONDARY share StoryCardViewHolder, and the secondary indicator shows
        // only for SECONDARY.
        assertEquals(listOf(ArticleViewHolder::class, ArticleCardViewHolder::class, HeadlineViewHolder::class,
            PromoViewHolder::class, StoryCardViewHolder::class, StoryCardViewHolder::class, TagListViewHolder::class,
            VideoViewHolder::class), holders.map { it::class })
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(4, 5).map {
            (holders[it] as StoryCardViewHolder).binding.secondaryIndicator.visibility
        })
        val tags = (holders[6] as TagListViewHolder).binding.tagContainer
        assertEquals("Tagged story", tags.getChildAt(0).findViewById<TextView>(R.id.tertiary_text).text)

        // The VIDEO row starts an ACTION_VIEW intent instead of opening a story, while a tag and a
        // plain row each open their own story.
        holders[7].itemView.performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        tags.getChildAt(0).findViewById<View>(R.id.tertiary_text).performClick()
        idle()
        assertEquals("t1", openedStory())
        activity.onBackPressed()
        waitForResults(8)
        shown()[0].itemView.performClick()
        idle()
        assertEquals("r0", openedStory())
    }

    @Test
    fun rowRules() {
        start()
        val inflater = LayoutInflater.from(activity)
        val openArticle = OpenArticleAction(activity)
        val promo = PromoViewHolder(PromoItemBinding(inflater, null), openArticle, OpenPromoAction(activity))
        // A given displayTitle is shown even when empty; without one, the title is shown.
        promo.bind(NewStory("p", title = "Title", displayTitle = ""))
        assertEquals("", promo.binding.title.text.toString())
        promo.bind(NewStory("p", title = "Title"))
        assertEquals("Title", promo.binding.title.text.toString())

        // A holder outside a list has no adapter position: its clicks do nothing
        val article = ArticleViewHolder(ArticleItemBinding(inflater, null), openArticle)
        article.bind(NewStory("a", title = "A"))
        article.itemView.performClick()
        // A promoUrl click does nothing either while the holder is outside a list.
        promo.bind(NewStory("p", promoUrl = "https://promo.example"))
        promo.itemView.performClick()
        idle()
        assertNull(openedStory())
        assertNull(shadowOf(activity).nextStartedActivity)

        val card = StoryCardViewHolder(StoryCardItemBinding(inflater, null), openArticle)
        // A pinned card shows the divider and hides the description, and an unpinned one does the
        // reverse; a blank description stays hidden.
        card.bind(NewStory("c", description = "Said", isPinned = true))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(card.binding.divider.visibility, card.binding.descriptionText.visibility))
        card.bind(NewStory("c", description = "Said"))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(card.binding.divider.visibility, card.binding.descriptionText.visibility))
        card.bind(NewStory("c", description = " "))
        assertEquals(View.GONE, card.binding.descriptionText.visibility)

        val tagList = TagListViewHolder(TagListItemBinding(inflater, null), openArticle)
        val related = listOf(NewStory("t", title = "Related"))
        // Tag rows show only with tags and with the related-stories flag on; AppTest's After step
        // turns the flag back on.
        for ((tags, enabled, shows) in listOf(Triple(related, true, true), Triple(emptyList(), true, false), Triple(related, false, false))) {
            FeatureFlags.relatedStoriesEnabled = enabled
            tagList.bind(NewStory("l", tags = tags))
            card.bind(NewStory("c", tags = tags))
            assertEquals(shows, tagList.binding.tagContainer.visibility == View.VISIBLE)
            assertEquals(shows, card.binding.tagContainer.visibility == View.VISIBLE)
        }
        // Three binds leave one child, so a bind doesn't add to earlier binds' tag views.
        assertEquals(1, tagList.binding.tagContainer.childCount)
    }

    @Test
    fun aPromoRowOpensItsUrlElseTheStory() {
        stories(story("p1", "Promo one", more = ""","itemType":"PROMO","promoUrl":"https://promo.example/1""""),
            story("p2", "Promo two", daysAgo = 2, more = ""","itemType":"PROMO","promoUrl":"  """"))
        start()
        type("promo", submit = true)
        waitForResults(2)
        // Sorting by title keeps the checks independent of result order.
        val rows = shown().sortedBy { (it as PromoViewHolder).binding.title.text.toString() }
        rows[0].itemView.performClick()
        assertEquals("https://promo.example/1", shadowOf(activity).nextStartedActivity.dataString)
        // A blank promoUrl counts as none, so this row opens its story.
        rows[1].itemView.performClick()
        idle()
        assertEquals("p2", openedStory())
    }
}
