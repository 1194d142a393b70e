/*
 * Turns a list of NewStory into rows. Each story's itemType picks the view type,
 * onCreateViewHolder builds the matching holder with its binding and click actions, and
 * onBindViewHolder hands the story to that holder's bind. submitList compares old and new lists
 * through SameStory, so only changed rows are rebound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ArticleCardItemBinding
import app.databinding.ArticleItemBinding
import app.databinding.HeadlineItemBinding
import app.databinding.PromoItemBinding
import app.databinding.StoryCardItemBinding
import app.databinding.TagListItemBinding
import app.databinding.VideoItemBinding
import app.promo.OpenPromoAction
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import app.stories.viewholder.ArticleCardViewHolder
import app.stories.viewholder.ArticleViewHolder
import app.stories.viewholder.HeadlineViewHolder
import app.stories.viewholder.PromoViewHolder
import app.stories.viewholder.StoryCardViewHolder
import app.stories.viewholder.TagListViewHolder
import app.stories.viewholder.VideoViewHolder
import com.bravevan.domain.model.newStory.NewStory
import com.bravevan.domain.model.ui.stories.StoryItemType

/** Search results, each shown by the holder that its itemType names. */
class ResultsAdapter : ListAdapter<NewStory, BaseStoryViewHolder>(SameStory) {
    /**
     * The enum's ordinal is the view type, and onCreateViewHolder turns it back with
     * values()[viewType]; e.g. HEADLINE is 2 both ways.
     */
    override fun getItemViewType(position: Int) = getItem(position).itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each holder gets its own actions built on the parent's context, which OpenArticleAction
        // walks to reach the hosting activity.
        val openArticle = OpenArticleAction(parent.context)
        val openPromo = OpenPromoAction(parent.context)
        // The when covers every StoryItemType value, so adding an enum value fails to compile
        // until it is given a holder.
        return when (StoryItemType.values()[viewType]) {
            StoryItemType.ARTICLE -> ArticleViewHolder(ArticleItemBinding(inflater, parent), openArticle)
            StoryItemType.ARTICLE_CARD -> ArticleCardViewHolder(ArticleCardItemBinding(inflater, parent), openArticle)
            StoryItemType.HEADLINE -> HeadlineViewHolder(HeadlineItemBinding(inflater, parent), openArticle)
            StoryItemType.PROMO -> PromoViewHolder(PromoItemBinding(inflater, parent), openArticle, openPromo)
            // SECONDARY has no layout of its own and reuses the story card.
            StoryItemType.STORY_CARD, StoryItemType.SECONDARY ->
                StoryCardViewHolder(StoryCardItemBinding(inflater, parent), openArticle)
            StoryItemType.TAG_LIST -> TagListViewHolder(TagListItemBinding(inflater, parent), openArticle)
            StoryItemType.VIDEO -> VideoViewHolder(VideoItemBinding(inflater, parent), openArticle, openPromo)
        }
    }

    override fun onBindViewHolder(holder: BaseStoryViewHolder, position: Int) = holder.bind(getItem(position))

    private object SameStory : DiffUtil.ItemCallback<NewStory>() {
        // Rows with the same id are the same story, so a changed story is rebound in place rather
        // than removed and reinserted.
        override fun areItemsTheSame(oldItem: NewStory, newItem: NewStory) = oldItem.id == newItem.id

        // Data-class equality compares every field, tags included, so any change rebinds the row.
        override fun areContentsTheSame(oldItem: NewStory, newItem: NewStory) = oldItem == newItem
    }
}
