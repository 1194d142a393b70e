/*
 * Binds a story to an article row, fills the headline from the story, and sends row taps to an
 * ArticleClickListener.
 */
package app.stories.viewholder

import app.databinding.ArticleItemBinding
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

class ArticleViewHolder(
    val binding: ArticleItemBinding,
    val openArticle: OpenArticleAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        binding.setStory(newStory)
        // The headline is written straight to the view after setStory and before refreshBindings.
        binding.headline.text = newStory.headline()
        binding.refreshBindings()

        itemView.setOnClickListener(ArticleClickListener(this, newStory))
    }
}
