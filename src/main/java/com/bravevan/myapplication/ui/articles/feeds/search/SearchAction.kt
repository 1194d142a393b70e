/*
 * User actions the search screen sends to its view model through onAction.
 */
package com.bravevan.myapplication.ui.articles.feeds.search

// User Actions
sealed class SearchAction {
    data class Search(val text: String?) : SearchAction()

    object SearchMore : SearchAction()
}
