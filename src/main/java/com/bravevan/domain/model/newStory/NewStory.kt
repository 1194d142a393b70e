/*
 * Search-result model. ResultsAdapter keys rows by id and diffs them by data-class equality, and
 * itemType, ARTICLE by default, picks the row layout.
 */
package com.bravevan.domain.model.newStory

import android.content.Context
import android.text.format.DateUtils
import com.bravevan.domain.model.ui.stories.StoryItemType
import com.bravevan.myapplication.R

/** A story as the news API lists it in search results; tags are its related stories. */
data class NewStory(
    val id: String = "",
    val title: String? = null,
    val displayTitle: String? = null,
    val description: String? = null,
    val source: String? = null,
    val date: Long = 0,
    val promoUrl: String? = null,
    val isPinned: Boolean = false,
    val badge: String? = null,
    val itemType: StoryItemType = StoryItemType.ARTICLE,
    val tags: List<NewStory>? = null,
) {
    /**
     * A null title reads as an empty string, so callers never get null.
     */
    fun headline(): String = title.orEmpty()

    fun timestamp(): CharSequence = DateUtils.getRelativeTimeSpanString(date)

    /**
     * Only null counts as no badge; an empty string still counts as one.
     */
    fun hasBadge() = badge != null

    fun byline(context: Context): CharSequence = context.getString(R.string.byline, source, timestamp())
}
