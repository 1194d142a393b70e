/*
 * One listener per row kind, all sharing OpenStoryClickListener's position check and call; each
 * subclass only takes openArticle from its holder type. The story is fixed when the listener is
 * built, so a holder rebound to another story needs a new listener, or its clicks open the
 * previous story. The tag listeners receive a NewStory like the others and open it the same way.
 */
package app.stories.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

/** Opens [story] on a click, like PromoClickListener, unless the holder has no adapter position. */
open class OpenStoryClickListener(
    private val viewHolder: RecyclerView.ViewHolder,
    private val story: NewStory,
    private val openArticle: OpenArticleAction,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are ignored while the holder has no adapter position, e.g. after removal.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Reaches the details screen through OpenArticleAction's Navigator lookup.
        openArticle(story)
    }
}

/**
 * openArticle is read from the holder once, when the listener is built.
 */
class ArticleCardClickListener(viewHolder: ArticleCardViewHolder, story: NewStory) :
    OpenStoryClickListener(viewHolder, story, viewHolder.openArticle)

class ArticleClickListener(viewHolder: ArticleViewHolder, story: NewStory) :
    OpenStoryClickListener(viewHolder, story, viewHolder.openArticle)

class HeadlineClickListener(viewHolder: HeadlineViewHolder, story: NewStory) :
    OpenStoryClickListener(viewHolder, story, viewHolder.openArticle)

class StoryCardClickListener(viewHolder: StoryCardViewHolder, story: NewStory) :
    OpenStoryClickListener(viewHolder, story, viewHolder.openArticle)

class StoryTagClickListener(viewHolder: StoryCardViewHolder, tag: NewStory) :
    OpenStoryClickListener(viewHolder, tag, viewHolder.openArticle)

class TagDetailClickListener(viewHolder: TagListViewHolder, tag: NewStory) :
    OpenStoryClickListener(viewHolder, tag, viewHolder.openArticle)

class TagTitleClickListener(viewHolder: TagListViewHolder, tag: NewStory) :
    OpenStoryClickListener(viewHolder, tag, viewHolder.openArticle)
