/*
 * A screen observes these LiveData fields. load sets loading, then success or error, and the
 * paywall check may instead post one of the offer signals together with trackPaywallStory. Every
 * value goes through postValue, so it arrives on the main thread, and only the latest of several
 * quick posts is delivered.
 */
package com.bravevan.myapplication.ui.articles.details

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.billing.Entitlements
import com.bravevan.data.restructure.api.NewsApi
import com.bravevan.data.restructure.ui.stories.StoryItem
import kotlinx.coroutines.launch

/** Loads one story, decides whether the reader may see it, and keeps its bookmark in [bookmarks]. */
class StoryDetailsViewModel(
    private val storyId: String,
    private val api: NewsApi,
    private val bookmarks: SharedPreferences,
) : ViewModel() {
    val successLiveData = MutableLiveData<StoryItem>()
    val errorLiveData = MutableLiveData<Throwable>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val toggleButton = MutableLiveData<Boolean>()
    val showLogin = MutableLiveData<Unit>()
    val showSubscriber = MutableLiveData<Unit>()
    val showTrialBlocker = MutableLiveData<Unit>()
    val showTrialReminder = MutableLiveData<Unit>()
    val trackPaywallStory = MutableLiveData<StoryItem>()
    private var story: StoryItem? = null

    val storyUrl: String? get() = story?.url

    val shareContent: String get() = "${story?.title}\n${story?.url}"

    fun onCreate() = load()

    fun refreshArticle() = load()

    private fun load() {
        loadingLiveData.postValue(true)
        viewModelScope.launch {
            try {
                // The server never sends isSaved, so it comes from the local bookmarks file and is
                // false when the story has no entry.
                val loaded = api.story(storyId).copy(isSaved = bookmarks.getBoolean(storyId, false))
                story = loaded
                showOrKeepBehindPaywall(loaded)
            } catch (e: Exception) {
                errorLiveData.postValue(e)
            } finally {
                // Loading ends on both success and failure.
                loadingLiveData.postValue(false)
            }
        }
    }

    private fun showOrKeepBehindPaywall(story: StoryItem) {
        val trialDaysLeft = Entitlements.trialDaysLeft
        // E.g. a free story, or any story for a subscriber, is shown. A premium story with 3 trial
        // days left is shown with a reminder, and with 0 days left the trial blocker is offered.
        // With no trial, a signed-out reader gets the login offer and a signed-in one the
        // subscribe offer.
        when {
            !story.premium || Entitlements.subscribed -> successLiveData.postValue(story)
            trialDaysLeft != null && trialDaysLeft > 0 -> {
                successLiveData.postValue(story)
                showTrialReminder.postValue(Unit)
            }
            else -> {
                val offer = when {
                    trialDaysLeft != null -> showTrialBlocker
                    !Entitlements.signedIn -> showLogin
                    else -> showSubscriber
                }
                offer.postValue(Unit)
                trackPaywallStory.postValue(story)
            }
        }
    }

    fun toggleBookmark() {
        // Reads the stored flag, not story.isSaved, so toggling works before the story loads;
        // apply updates the in-memory preferences at once, so the next toggle sees the change.
        val saved = !bookmarks.getBoolean(storyId, false)
        bookmarks.edit().putBoolean(storyId, saved).apply()
        toggleButton.postValue(saved)
    }
}
