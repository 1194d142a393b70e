/*
 * Shows a story in an article card row and sends taps on the whole row to a listener that holds
 * this holder and the story.
 */
package app.stories.viewholder

import app.databinding.ArticleCardItemBinding
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

class ArticleCardViewHolder(
    val binding: ArticleCardItemBinding,
    val openArticle: OpenArticleAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        binding.setStory(newStory)
        binding.refreshBindings()

        // A new listener is made on every bind, so a recycled row opens the story it shows now.
        itemView.setOnClickListener(ArticleCardClickListener(this, newStory))
    }
}
