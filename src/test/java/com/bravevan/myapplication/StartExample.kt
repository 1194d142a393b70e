/*
 * Prints each stage instead of asserting, so a run shows what a reader would see. A missing view
 * or an empty list still ends the run with a null-pointer or timeout failure.
 */
package com.bravevan.myapplication

import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start example, not a test (Surefire's default run leaves it out): it plays the host's part.
 * It starts the stub news server on a free local port with stubs/news.json, starts MainActivity,
 * types a query, prints the results, opens the first and prints what the story screen shows.
 * Run: mvn -B test -Dtest=StartExample
 */
@Config(qualifiers = "h2000dp")
class StartExample : AppTest() {
    private fun texts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // A row that is itself a TextView gives its own text; otherwise the first of
        // text_view_title, headline or title found gives it, and the last lookup throws when none
        // is there.
        if (row is TextView) row.text else row.findViewById<TextView>(R.id.text_view_title)?.text
            ?: row.findViewById<TextView>(R.id.headline)?.text ?: row.findViewById<TextView>(R.id.title).text
    }

    @Test
    fun run() {
        // The shared sample stories replace the temp file before start, because the server reads
        // that file on each request.
        File("stubs/news.json").copyTo(data, overwrite = true)
        start()
        println("News server: ${server.url}; screen: ${activity.title}")
        view<SearchView>(R.id.search_view).setQuery("harbour", false)
        idle(500)
        val results = view<RecyclerView>(R.id.results_list)
        // Either outcome ends the wait: a query that matches only stories over 30 days old shows
        // the empty state with no rows.
        waitFor("results") { results.adapter!!.itemCount > 0 || view<View>(R.id.empty_state).visibility == View.VISIBLE }
        if (results.adapter!!.itemCount == 0) {
            println("No recent results: searching older stories")
            view<Button>(R.id.search_older_button).performClick()
            waitFor("older results") { results.adapter!!.itemCount > 0 }
        }
        texts(results).forEach { println("Result: $it") }
        results.findViewHolderForAdapterPosition(0)!!.itemView.let {
            // A row with an action_button is opened through that button, and any other row through
            // a click on the whole row.
            it.findViewById<View>(R.id.action_button)?.performClick() ?: it.performClick()
        }
        idle()
        val story = view<RecyclerView>(R.id.recycler_view)
        waitFor("the story") { story.adapter!!.itemCount > 0 }
        texts(story).forEach { println("Story: $it") }
        println("Ad banner shown: ${view<View>(R.id.ad_banner).visibility == View.VISIBLE}")
    }
}
