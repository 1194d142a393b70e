/*
 * Drives a search screen. Query text from the SearchView becomes a SearchAction.Search sent to
 * SearchViewModel, either after a 500 ms pause in typing or at once on submit, and the
 * older-stories button sends SearchMore. The view model's results flow is collected while the view
 * is started. Each emitted state toggles the list, progress bar, error view and empty state, and
 * feeds the list adapter. Errors that carry a code are turned into text by ErrorMapper, the error
 * view's retry repeats the current query, and each typed or submitted search is reported to
 * analytics with the current time.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import adapters.ResultsAdapter
import ads.AdCache
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSearchBinding
import connectivity.ConnectivityMonitor
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorMapper
import extensions.provideShownView
import handlers.SearchErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import settings.SettingsStore
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search), SearchView.OnQueryTextListener {

    private lateinit var binding: FragmentSearchBinding
    /**
     * Scoped to this fragment, so the same view model and its state outlive view recreation.
     */
    private val viewModel: SearchViewModel by viewModels()

    @Inject
    lateinit var analytics: Analytics
    private val errorMapper by lazy { ErrorMapper() }
    private lateinit var errorHandler: SearchErrorHandler
    /**
     * Holds the pending debounced search; each keystroke replaces it.
     */
    private var searchJob: Job? = null

    // Injected dependencies
    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var connectivityMonitor: ConnectivityMonitor

    @Inject
    lateinit var adCache: AdCache

    private val resultsAdapter by lazy {
        ResultsAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize ViewModel with dependencies
        viewModel.adCache = adCache
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        errorHandler = SearchErrorHandler(binding, errorMapper)
        binding.resultsList.adapter = resultsAdapter

        // The view is iconified by default but isIconified = false expands it at once; focus is
        // then cleared and requested again as if touched.
        binding.searchView.requestFocus()
        binding.searchView.setIconifiedByDefault(true)
        binding.searchView.isFocusable = true
        binding.searchView.isIconified = false
        binding.searchView.clearFocus()
        binding.searchView.requestFocusFromTouch()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a debounced search that is still waiting, so it cannot fire after the view is
        // gone.
        searchJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        provideShownView(getString(R.string.search))
        binding.searchView.setOnQueryTextListener(this)
        binding.searchOlderButton.setOnClickListener { viewModel.onAction(SearchAction.SearchMore) }

        // Observe state changes
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // binding is only touched while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { result ->
                    // Handle error
                    result.error?.let { error ->
                        val handler = errorHandler
                        // Coded errors get mapped text; others fall back to the raw message, and
                        // if that is null no error view is shown.
                        val errorMessage = if (error.code != null) {
                            handler.errorMapper.map(error)
                        } else {
                            error.message
                        }
                        errorMessage?.let {
                            handler.binding.resultsList.visibility = View.GONE
                            handler.binding.progressBar.visibility = View.GONE
                            handler.binding.errorView.visibility = View.VISIBLE
                            handler.binding.errorView.setTitle(it)
                            // Retry hides the error and searches again with whatever text is in
                            // the field now, not the query that failed.
                            handler.binding.errorView.setOnRetryClicked {
                                handler.binding.errorView.visibility = View.GONE
                                viewModel.onAction(SearchAction.Search(handler.binding.searchView.query.toString()))
                            }
                        }
                    }

                    // Handle results
                    result.results?.let { list ->
                        binding.resultsList.visibility = View.VISIBLE
                        binding.errorView.visibility = View.GONE
                        binding.emptyState.visibility = View.GONE
                        resultsAdapter.submitList(list)
                    }

                    // Handle empty state
                    if (result.showEmpty) {
                        binding.emptyState.visibility = View.VISIBLE
                        binding.emptyText.text = "No results found"
                        // The older-stories button visibility is only updated when the empty state
                        // is shown.
                        binding.searchOlderButton.visibility = if (result.showOlderButton) View.VISIBLE else View.GONE
                    }

                    // Handle hide results
                    if (result.hideResults) {
                        binding.emptyState.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.resultsList.visibility = View.GONE
                        binding.errorView.visibility = View.GONE
                    }

                    // Handle loading states
                    val isLoading = result.isLoading
                    val isSearchingMore = result.isSearchingMore
                    // Runs after the error and hide blocks, so it overrides their GONE: a state
                    // with an error and isLoading true still shows the spinner.
                    binding.progressBar.visibility = if (isLoading || isSearchingMore) View.VISIBLE else View.GONE

                    // Update search button state
                    if (isSearchingMore) {
                        // Text and enabled state are rewritten on every emission, so the button
                        // recovers once isSearchingMore turns false.
                        binding.searchOlderButton.text = "Searching..."
                        binding.searchOlderButton.isEnabled = false
                    } else {
                        binding.searchOlderButton.text = "Search older stories"
                        binding.searchOlderButton.isEnabled = true
                    }
                }
            }
        }
    }

    // Handle query change with debounce
    override fun onQueryTextChange(newText: String?): Boolean {
        // 500ms debounce
        searchJob?.cancel()
        // Typing "a" then "b" within 500 ms cancels the "a" job; only "ab" is searched, 500 ms
        // after the last key.
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            viewModel.onAction(SearchAction.Search(newText))
            analytics.track(requireContext(), Date())
        }
        // Returning true tells SearchView the change is handled.
        return true
    }

    // Immediate search on query submit
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submit bypasses the delay and searches immediately.
        viewModel.onAction(SearchAction.Search(query))
        analytics.track(requireContext(), Date())
        return true
    }
}
