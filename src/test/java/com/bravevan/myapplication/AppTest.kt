/*
 * Gives the Robolectric app tests a shared harness: each test writes its stories to a temp JSON
 * file that its own NewsServer serves, then builds MainActivity pointed at that server. Tests step
 * the main looper with idle, wait for background loads with waitFor and read log lines by tag.
 */
package com.bravevan.myapplication

import android.os.Looper
import android.view.View
import app.config.FeatureFlags
import com.bravevan.billing.Entitlements
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.NewsServer
import java.io.File
import java.time.Duration

/** Runs the app from MainActivity against the stub news server, serving the test's own stories. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val data = File.createTempFile("stories", ".json").apply { deleteOnExit() }
    /**
     * NewsServer binds a free local port as soon as it is built, so each test instance gets its
     * own server.
     */
    val server = NewsServer(data)
    lateinit var activity: MainActivity

    /**
     * stories(a, b) writes "[a,b]", and stories() writes "[]", a file with no stories.
     */
    fun stories(vararg stories: String) = data.writeText(stories.joinToString(",", "[", "]"))

    /**
     * The date is now minus whole days in milliseconds, so daysAgo = 40 falls outside the server's
     * 30-day recent window.
     */
    fun story(id: String, title: String, daysAgo: Int = 1, more: String = "") =
        """{"id":"$id","title":"$title","date":${System.currentTimeMillis() - daysAgo * 86_400_000L},""" +
            """"url":"https://news.example/$id","elements":[{"type":"PARAGRAPH","text":"About $title"}]$more}"""

    fun start(newsApiUrl: String = server.url): MainActivity {
        // commit writes synchronously, so the URL is stored before setup() takes the activity
        // through its start-up lifecycle.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
            .putString("news_api_url", newsApiUrl).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Each round gives the looper 10 ms and background threads 10 ms of real time, about 10 s at
     * most in all before the test fails.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            idle(10)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("Timed out waiting for $what")
    }

    fun logged(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

    @After
    fun stopServer() {
        // Entitlements and FeatureFlags are process-wide objects, so they go back to a signed-out
        // reader with related stories on before the next test.
        server.stop()
        Entitlements.setForTest()
        FeatureFlags.relatedStoriesEnabled = true
    }
}
