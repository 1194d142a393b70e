/*
 * Runs every screen as a fragment swapped into fragment_container, and acts as the Navigator that
 * OpenArticleAction finds by walking contexts. Paywall and settings requests from the screens
 * become simple alert dialogs, and the ad banner follows AppViewModel's visibility value.
 */
package com.bravevan.myapplication

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravevan.billing.Entitlements
import com.bravevan.myapplication.ui.articles.details.StoryDetailsFragment
import com.bravevan.myapplication.ui.articles.feeds.search.SearchFragment
import com.bravevan.myapplication.ui.navigation.AppViewModel
import com.bravevan.myapplication.utils.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** The app's one activity: it hosts the screens, below them the ad banner, and navigates for them. */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), Navigator {
    private val appViewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val adBanner = findViewById<View>(R.id.ad_banner)
        // The value is a View visibility constant, applied while the activity is at least started.
        appViewModel.visibilityAdBanner.observe(this) { adBanner.visibility = it }
        // Only on first creation: after recreation the fragment manager restores the current
        // screen, and adding another would stack a duplicate.
        if (savedInstanceState == null) show(SearchFragment())
    }

    /**
     * Details go on the back stack, so Back returns to the search screen.
     */
    override fun openStory(storyId: String) =
        show(StoryDetailsFragment().apply { arguments = bundleOf("storyId" to storyId) }, true)

    private fun show(fragment: Fragment, onBackStack: Boolean = false) {
        // replace removes whatever fragment the container holds before adding the new one.
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
        if (onBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun goToSettingsFragment() = dialog("Settings", "Version ${BuildConfig.VERSION_NAME}")

    override fun showToLoginPromoBottomSheetDialog() = dialog("Sign in", "Sign in to read this story.")

    override fun callSubscriber() = dialog("Subscribe", "Subscribe to read this story.")

    /**
     * A null title or message each falls back on its own default.
     */
    override fun callTrial(title: String?, message: String?) =
        dialog(title ?: "Free trial ended", message ?: "Your free trial has ended: subscribe to read on.")

    override fun callTrialCounter() =
        dialog("Free trial", "${Entitlements.trialDaysLeft} days left in your free trial.")

    private fun dialog(title: String, line: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(line).show()
    }
}
