/*
 * Shows a promo row whose title comes from the story and whose taps go to a PromoClickListener
 * that picks between the promo action and the article action.
 */
package app.stories.viewholder

import app.databinding.PromoItemBinding
import app.promo.OpenPromoAction
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

class PromoViewHolder(
    val binding: PromoItemBinding,
    val openArticle: OpenArticleAction,
    val openPromo: OpenPromoAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        binding.refreshBindings()
        // displayTitle wins whenever it is non-null; if both are null, the text is set to null.
        val title: CharSequence? = newStory.displayTitle ?: newStory.title
        binding.title.text = title
        itemView.setOnClickListener(PromoClickListener(this, newStory))
    }
}
