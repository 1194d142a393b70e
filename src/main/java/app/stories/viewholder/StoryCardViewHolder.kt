/*
 * Binds a story card: it sets the badge, divider and description by whether the story is pinned or
 * badged, and puts the source and timestamp in the title. It marks secondary items, wires the
 * action button, and, when the related-stories flag is on, fills a container with one inflated
 * link row per tag. Every view it touches is set on both branches, because recycled holders keep
 * whatever the previous story left.
 */
package app.stories.viewholder

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.R
import app.config.FeatureFlags
import app.databinding.StoryCardItemBinding
import app.links.LinkTransformation
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import app.ui.ThemeUtils
import com.bravevan.domain.model.newStory.NewStory
import com.bravevan.domain.model.ui.stories.StoryItemType

class StoryCardViewHolder(
    val binding: StoryCardItemBinding,
    val openArticle: OpenArticleAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        binding.setStory(newStory)
        binding.cardBadge.visibility = View.VISIBLE
        // Pinned or badged stories show the divider and never the description. For example, a
        // pinned story with a description still hides it.
        val isPromoted = newStory.isPinned || newStory.hasBadge()
        val divider = binding.divider
        val descriptionText = binding.descriptionText
        if (isPromoted) {
            divider.visibility = View.VISIBLE
            descriptionText.visibility = View.GONE
        } else {
            divider.visibility = View.GONE
            val description: String? = newStory.description
            // A blank description such as "  " counts as missing and hides the text.
            if (description != null && !description.isBlank()) {
                descriptionText.visibility = View.VISIBLE
                descriptionText.text = description
            } else {
                descriptionText.visibility = View.GONE
            }
        }
        // The title is the stories_updated string formatted with the source and the timestamp, in
        // that order.
        binding.title.text = binding.root.context.getString(
            R.string.stories_updated,
            newStory.source,
            newStory.timestamp()
        )
        binding.refreshBindings()
        if (newStory.itemType == StoryItemType.SECONDARY) {
            binding.secondaryIndicator.visibility = View.VISIBLE
        } else {
            binding.secondaryIndicator.visibility = View.GONE
        }
        // Only the action button gets a click listener here, not the whole row.
        binding.actionButton.setOnClickListener(StoryCardClickListener(this, newStory))
        val tagContainer = binding.tagContainer
        val tags = newStory.tags

        // && binds tighter than ||, so the row is hidden when tags is an empty list or when the
        // flag is off.
        if (tags != null && tags.isEmpty() || !FeatureFlags.isRelatedStoriesEnabled()) {
            tagContainer.visibility = View.GONE
            return
        }

        tagContainer.visibility = View.VISIBLE
        // Clearing first stops a recycled holder from piling the new tags on top of the last
        // story's tag rows.
        tagContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // orEmpty() makes the loop run zero times when tags is null.
        for (tag in tags.orEmpty()) {
            val tagView = inflater.inflate(
                R.layout.item_small_headline, null
            )
            val tertiary = tagView.findViewById<TextView>(R.id.small_tertiary_text)

            tertiary.transformationMethod = LinkTransformation()
            // LinkMovementMethod lets clickable spans in the byline react to taps.
            tertiary.movementMethod = LinkMovementMethod.getInstance()
            tertiary.text = tag.byline(tertiary.context)
            tertiary.setLinkTextColor(ThemeUtils.getLinkColor(binding.root.context))
            tertiary.setOnClickListener(StoryTagClickListener(this, tag))
            val outValue = TypedValue()
            // With resolveRefs true, resourceId holds the theme's selectable background drawable,
            // which gives each tag row press feedback.
            binding.root.context.theme
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            tertiary.setBackgroundResource(outValue.resourceId)
            tagContainer.addView(tagView)
        }
    }
}
