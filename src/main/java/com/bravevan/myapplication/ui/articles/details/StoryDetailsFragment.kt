/*
 * Shows one story as a list of elements and keeps the toolbar bookmark icon, the loading and error
 * views and the analytics in step with StoryDetailsViewModel. onViewCreated attaches the LiveData
 * observers and then calls viewModel.onCreate(). Each successful story goes through addContent,
 * which shows the list, records a view when needed, adds a title row at the front and hands the
 * rows to the adapter. The view binding and the options menu are held in nullable fields, so any
 * update that arrives before they exist or after the view is destroyed does nothing. The shared
 * AppViewModel's ad banner is hidden when the story has a YouTube embed and is shown again in
 * onDestroyView.
 */
package com.bravevan.myapplication.ui.articles.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bravevan.affiliateinfo.AffiliateInfo
import com.bravevan.data.restructure.analytics.Analytics
import com.bravevan.data.restructure.analytics.error.FirebaseLogs
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.model.EmbedType
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentStoryDetailsBinding
import com.bravevan.myapplication.ui.navigation.AppViewModel
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.custom_view.DestroyListener
import com.bravevan.parsely.analytics.ParselyAnalyticsProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StoryDetailsFragment : Fragment() {
    private var binding: FragmentStoryDetailsBinding? = null
    /**
     * Saved in onCreateOptionsMenu so updatedBookmark can change the icon later; until then the
     * icon update is skipped.
     */
    private var menu: Menu? = null
    private val analytics: Analytics by inject()
    private val firebaseLogs: FirebaseLogs by inject()
    private val parselyAnalytics: ParselyAnalyticsProvider by inject()
    private val affiliateInfo: AffiliateInfo by inject()
    private val destroyListener = DestroyListener()
    private val viewModel: StoryDetailsViewModel by viewModel {
        // The "storyId" argument is required: if the arguments or the key are missing, `!!` throws
        // when viewModel is first used.
        parametersOf(arguments?.getString("storyId")!!)
    }
    private val appViewModel: AppViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cleared in onDestroyView, which is why every later access goes through `?.`.
        binding = FragmentStoryDetailsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.menu_story_details, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ic_profile_btn -> navigator.goToSettingsFragment()
            R.id.item_share -> shareStory()
            R.id.item_bookmark -> viewModel.toggleBookmark()
        }
        // The superclass result is returned even when the item was handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // Each emission changes the icon and logs "added" for true or "removed" for false to both
        // analytics and Firebase.
        viewModel.toggleButton.observe(viewLifecycleOwner) {
            updatedBookmark(it)
            if (it) {
                analytics.bookmarkAdded(viewModel.storyUrl)
                firebaseLogs.bookmarkAdded()
            } else {
                analytics.bookmarkRemoved(viewModel.storyUrl)
                firebaseLogs.bookmarkRemoved()
            }
        }
        viewModel.successLiveData.observe(viewLifecycleOwner, ::addContent)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::handleError)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.showLogin.observe(viewLifecycleOwner) { _ ->
            navigator.showToLoginPromoBottomSheetDialog()
        }

        viewModel.showSubscriber.observe(viewLifecycleOwner) {
            navigator.callSubscriber()
        }

        // A story behind the paywall is tracked here with behindPaywall = true, not through
        // addContent.
        viewModel.trackPaywallStory.observe(viewLifecycleOwner) { story ->
            trackStory(story, true)
        }

        viewModel.showTrialBlocker.observe(viewLifecycleOwner) {
            navigator.callTrial(null, null)
        }

        viewModel.showTrialReminder.observe(viewLifecycleOwner) {
            navigator.callTrialCounter()
        }

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            viewModel.refreshArticle()
        }

        // Runs only after every observer is attached; the retry button calls it again.
        viewModel.onCreate()
    }

    /**
     * A null story records nothing, and Parse.ly gets the view only when storyUrl is not null.
     */
    private fun trackStory(story: StoryItem?, behindPaywall: Boolean) {
        story?.let {
            analytics.articleViewed(it, requireActivity(), behindPaywall)
            firebaseLogs.articleViewedData(
                behindPaywall,
                story = it
            )
            viewModel.storyUrl?.let { url ->
                parselyAnalytics.articleViewed(url)
            }
        }
    }

    private fun initListeners() {
        binding?.buttonRetry?.setOnClickListener {
            binding?.linearLayoutError?.visibility = View.GONE
            viewModel.onCreate()
        }
        binding?.recyclerView?.adapter = adapter
    }

    private fun shareStory() {
        val i = Intent(Intent.ACTION_SEND)
        i.putExtra(Intent.EXTRA_TEXT, viewModel.shareContent)
        i.type = "text/plain"
        startActivity(i)
    }

    /**
     * Lives on the fragment rather than the view, so its items outlast a view recreation, and the
     * itemCount checks in addContent depend on that.
     */
    val adapter = ArticleDetailsAdapter()

    private fun addContent(story: StoryItem) {
        binding?.loading?.visibility = View.GONE
        binding?.linearLayoutError?.visibility = View.GONE
        binding?.recyclerViewContainer?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.swipeRefreshLayout?.visibility = View.VISIBLE
        binding?.swipeRefreshLayout?.isRefreshing = false

        // first track story open
        if (adapter.itemCount == 0) {
            trackStory(story, false)
        } else if (adapter.itemCount == story.elements?.size) {
            trackStory(story, false)
        }

        updatedBookmark(story.isSaved)
        // If elements is null, contentsList is null too: no title row is added and null is
        // submitted.
        val contentsList = story.elements?.toMutableList()
        // Looks at the story's own elements; the title copy added below is never checked.
        story.elements?.checkYoutubeItem()

        // we insert title to start of list since we need to display view title before all the rest elements
        contentsList?.apply { add(0, story.copy(type = StoryItemType.TITLE)) }
        adapter.submitList(contentsList)
    }

    private fun List<StoryItem>.checkYoutubeItem() {
        for (item in this) {
            if (item.type == StoryItemType.EMBED) {
                if (item.embed?.type == EmbedType.YOUTUBE) {
                    // Only the first YouTube embed matters. The banner comes back only in
                    // onDestroyView.
                    appViewModel.visibilityAdBanner.postValue(View.GONE)
                    break
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun updatedBookmark(isSaved: Boolean) {
        val icon = if (isSaved) R.drawable.ic_baseline_bookmark_24
        else R.drawable.ic_baseline_bookmark_border_24

        // Takes for granted that the bookmark entry is item 0 of menu_story_details.
        menu?.getItem(0)?.icon = ContextCompat.getDrawable(requireContext(), icon)
    }

    /**
     * Hides the loader and the list and shows the error panel with its retry button; the swipe
     * layout stays visible, and only its spinner stops.
     */
    internal fun handleError(throwable: Throwable) {
        binding?.loading?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE
        binding?.linearLayoutError?.visibility = View.VISIBLE
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    internal fun handleLoading(isLoading: Boolean) {
        binding?.loading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        // When loading ends, only the loader is hidden; the visibility of the list and the error
        // panel stays as addContent or handleError set it.
        if (!isLoading) return
        binding?.recyclerView?.visibility = View.GONE
        binding?.linearLayoutError?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analytics.destroy()
        destroyListener.call()
        // Releases the views; LiveData callbacks that arrive later find a null binding and change
        // nothing.
        this.binding = null
        // Undoes any banner hiding done by checkYoutubeItem for this story.
        appViewModel.visibilityAdBanner.postValue(View.VISIBLE)
    }
}
