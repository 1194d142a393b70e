/*
 * Turns a search error's status code into reader text: 404 and any 5xx get fixed messages, and
 * every other code is quoted, so 403 gives "The search failed (error 403)."
 */
package errors

import com.bravevan.myapplication.ui.articles.feeds.search.SearchError

/** The message a reader sees for an error that the server answered with a status code. */
class ErrorMapper {
    fun map(error: SearchError): String = when (error.code) {
        404 -> "The search service was not found."
        in 500..599 -> "The news service has a problem. Please try again later."
        else -> "The search failed (error ${error.code})."
    }
}
