/*
 * The same type serves as a whole story and as each of its elements, so a story nests through
 * elements; ArticleDetailsAdapter shows each item according to its type.
 */
package com.bravevan.data.restructure.ui.stories

import android.content.Context
import android.text.format.DateUtils
import com.bravevan.model.Embed
import com.bravevan.myapplication.R

/**
 * A story as the news API sends it, and each of its elements. Every field has a default, so Gson
 * builds it through the no-argument constructor. isSaved is not sent: it is kept on the device.
 */
data class StoryItem(
    val id: String? = null,
    val type: StoryItemType? = null,
    val title: String? = null,
    val text: String? = null,
    val authors: List<String>? = null,
    val date: Long = 0,
    val url: String? = null,
    val premium: Boolean = false,
    val elements: List<StoryItem>? = null,
    val embed: Embed? = null,
    val isSaved: Boolean = false,
) {
    /**
     * Null when authors is null; e.g. ["A", "B"] gives "A, B", and an empty list gives an empty
     * string.
     */
    val allAuthors: String? get() = authors?.joinToString(", ")

    /**
     * date is read as epoch milliseconds and shown relative to now.
     */
    val relativeTimeSpanString: CharSequence get() = DateUtils.getRelativeTimeSpanString(date)

    /** The title, marked with a key when the story is for subscribers. */
    fun headLineWithKey(context: Context): CharSequence? =
        if (premium) context.getString(R.string.premium_title, title) else title
}

enum class StoryItemType { TITLE, HEADING, PARAGRAPH, EMBED }
