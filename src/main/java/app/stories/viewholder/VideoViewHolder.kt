/*
 * Binds a video row: it shows the promo layout only for pinned or badged stories, sets the title,
 * and sends row taps to a VideoClickListener.
 */
package app.stories.viewholder

import android.view.View
import app.databinding.VideoItemBinding
import app.promo.OpenPromoAction
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

class VideoViewHolder(
    val binding: VideoItemBinding,
    val openArticle: OpenArticleAction,
    val openPromo: OpenPromoAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        binding.refreshBindings()

        // Visibility is set both ways, so a recycled row never keeps the promo layout of a
        // promoted story it showed before.
        val isPromoted = newStory.isPinned || newStory.hasBadge()
        if (isPromoted) {
            binding.promoLayout.root.visibility = View.VISIBLE
        } else {
            binding.promoLayout.root.visibility = View.GONE
        }
        // displayTitle is preferred, and title is used only when displayTitle is null.
        val title: CharSequence? = newStory.displayTitle ?: newStory.title
        binding.title.text = title
        itemView.setOnClickListener(VideoClickListener(this, newStory))
    }
}
