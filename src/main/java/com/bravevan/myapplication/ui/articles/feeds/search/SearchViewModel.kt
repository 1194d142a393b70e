/*
 * Search runs as one coroutine at a time. Each new request cancels the last, and its outcome
 * replaces the whole SearchState in a StateFlow that the screen collects.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

import ads.AdCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.data.restructure.api.NewsApi
import com.bravevan.domain.model.newStory.NewStory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import java.io.IOException

/** A failed search: the server's status code when it answered one, and the message. */
data class SearchError(val code: Int?, val message: String?)

data class SearchState(
    val error: SearchError? = null,
    val results: List<NewStory>? = null,
    val showEmpty: Boolean = false,
    val showOlderButton: Boolean = false,
    val hideResults: Boolean = false,
    val isLoading: Boolean = false,
    val isSearchingMore: Boolean = false,
)

/** Searches the stories of the last 30 days, and on SearchMore the older ones, for the last query. */
class SearchViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin's global context on first use, so App.onCreate must already have started
     * Koin.
     */
    private val api: NewsApi by inject()
    lateinit var adCache: AdCache
    private val state = MutableStateFlow(SearchState())
    val results: StateFlow<SearchState> = state
    /**
     * The last query, kept so SearchMore can repeat it against older stories.
     */
    private var query: String? = null
    private var search: Job? = null

    fun onAction(action: SearchAction) {
        when (action) {
            is SearchAction.Search -> {
                query = action.text
                search?.cancel()
                val text = action.text
                // A blank query sends no request and only hides the results.
                if (text.isNullOrBlank()) state.value = SearchState(hideResults = true)
                else search(text, SearchState(isLoading = true), older = false)
            }
            // Keeps the current state, results included, and sets isSearchingMore while the older
            // search runs; before any query it does nothing.
            SearchAction.SearchMore -> query?.let { search(it, state.value.copy(isSearchingMore = true), older = true) }
        }
    }

    private fun search(text: String, pending: SearchState, older: Boolean) {
        search?.cancel()
        state.value = pending
        search = viewModelScope.launch {
            // If the job is cancelled during the request, the assignment is skipped, so a
            // superseded search never overwrites newer state.
            state.value = try {
                val found = api.search(text, older)
                // An empty recent search offers the older button, and an empty older one does not.
                // Older stories that are found replace the list rather than extend it.
                if (found.isEmpty()) SearchState(showEmpty = true, showOlderButton = !older) else SearchState(results = found)
            } catch (e: HttpException) {
                SearchState(error = SearchError(e.code(), e.message()))
            } catch (e: IOException) {
                // A network failure has no status code.
                SearchState(error = SearchError(null, e.message))
            }
        }
    }
}
