/*
 * Handles taps on a promo row by opening the promo URL when there is one, and otherwise opening
 * the story as an article.
 */
package app.stories.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.newStory.NewStory

class PromoClickListener(
    val viewHolder: PromoViewHolder,
    val story: NewStory
) : View.OnClickListener {
    override fun onClick(v: View) {
        // NO_POSITION means the holder is not bound to an adapter position, for example while its
        // row is being removed, so the tap is ignored.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        val promoUrl = story.promoUrl
        // A null or blank URL such as "  " falls through to openArticle.
        if (promoUrl != null && !promoUrl.isBlank()) {
            viewHolder.openPromo(promoUrl)
            return
        }
        viewHolder.openArticle(story)
    }
}
