/*
 * Two view types: TITLE items get a data-bound row_feed holder, and everything else gets a bare
 * TextView built in code.
 */
package com.bravevan.myapplication.ui.articles.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.data.restructure.ui.stories.StoryItemType
import com.bravevan.myapplication.databinding.RowFeedBinding

/** A story's title row (a row_feed), then each of its elements as plain text; an embed shows its address. */
class ArticleDetailsAdapter : ListAdapter<StoryItem, RecyclerView.ViewHolder>(SameItem) {
    /**
     * A null type counts as an element.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).type == StoryItemType.TITLE) TITLE else ELEMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TITLE) TitleHolder(RowFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TitleHolder) {
            holder.binding.setItem(item)
            // Runs the binding now rather than on the next frame, so a recycled row never shows
            // the previous item's title.
            holder.binding.executePendingBindings()
        } else {
            (holder.itemView as TextView).text = item.text ?: item.embed?.url
        }
    }

    private class TitleHolder(val binding: RowFeedBinding) : RecyclerView.ViewHolder(binding.root)

    private object SameItem : DiffUtil.ItemCallback<StoryItem>() {
        /**
         * Whole-value equality here means any change makes DiffUtil remove and insert the row
         * instead of updating it in place.
         */
        override fun areItemsTheSame(oldItem: StoryItem, newItem: StoryItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: StoryItem, newItem: StoryItem) = oldItem == newItem
    }

    private companion object {
        /**
         * View-type ids; only their being distinct matters.
         */
        const val TITLE = 0
        const val ELEMENT = 1
    }
}
