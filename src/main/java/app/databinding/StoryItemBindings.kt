/*
 * Each binding inflates its layout once and finds its views by id, so holders reach them as typed
 * properties without repeated lookups. The base constructor runs before a subclass's property
 * initializers, so root already exists when they call view. refreshBindings writes only the
 * headline, and only after setStory has given it a story.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import com.bravevan.domain.model.newStory.NewStory

/**
 * Holds the views of a story row's layout. setStory keeps a story; refreshBindings writes it into
 * the view that the layout binds to it: its headline, where the layout has one.
 */
abstract class StoryItemBinding(inflater: LayoutInflater, parent: ViewGroup?, layout: Int) {
    /**
     * Inflated unattached, because the RecyclerView adds the row itself; passing the parent still
     * applies the layout root's layout_ attributes.
     */
    val root: View = inflater.inflate(layout, parent, false)
    /**
     * Null until setStory, and refreshBindings does nothing while it stays null.
     */
    private var story: NewStory? = null

    fun setStory(story: NewStory) {
        this.story = story
    }

    fun refreshBindings() {
        // In layouts without a headline id, findViewById returns null and the safe call skips the
        // write.
        story?.let { root.findViewById<TextView>(R.id.headline)?.text = it.headline() }
    }

    /**
     * Returns the view cast to the caller's declared type; a view of another class at that id
     * fails with a ClassCastException when the property is initialized.
     */
    protected fun <T : View> view(id: Int): T = root.findViewById(id)
}

class ArticleItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.article_item) {
    val headline: TextView = view(R.id.headline)
}

class ArticleCardItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.article_card_item)

class HeadlineItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.headline_item)

class PromoItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.promo_item) {
    val title: TextView = view(R.id.title)
}

class StoryCardItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.story_card_item) {
    val cardBadge: View = view(R.id.card_badge)
    val title: TextView = view(R.id.title)
    val secondaryIndicator: View = view(R.id.secondary_indicator)
    val descriptionText: TextView = view(R.id.description_text)
    val divider: View = view(R.id.divider)
    val actionButton: Button = view(R.id.action_button)
    val tagContainer: LinearLayout = view(R.id.tag_container)
}

class TagListItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.tag_list_item) {
    val tagContainer: LinearLayout = view(R.id.tag_container)
}

class VideoItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
    StoryItemBinding(inflater, parent, R.layout.video_item) {
    val title: TextView = view(R.id.title)
    /**
     * Wraps the included layout's root, found by the id the include gives it.
     */
    val promoLayout = PromoLayoutBinding(view(R.id.promo_layout))
}

/** The promo_layout that video_item includes; its root is a ConstraintLayout. */
class PromoLayoutBinding(val root: View)
