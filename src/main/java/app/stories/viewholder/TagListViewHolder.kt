/*
 * Fills a container with one row per related tag. Each row shows the tag's headline and a linked
 * byline, and each text has its own click listener. When the tag list is empty or the
 * related-stories flag is off, the container is hidden instead, and any rows from an earlier bind
 * are cleared before new ones are added.
 */
package app.stories.viewholder

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.R
import app.config.FeatureFlags
import app.databinding.TagListItemBinding
import app.links.LinkTransformation
import app.stories.base.BaseStoryViewHolder
import app.stories.navigation.OpenArticleAction
import com.bravevan.domain.model.newStory.NewStory

class TagListViewHolder(
    val binding: TagListItemBinding,
    val openArticle: OpenArticleAction
) : BaseStoryViewHolder(binding.root) {
    override fun bind(newStory: NewStory) {
        val tags = newStory.tags

        // && binds tighter than ||: an empty list or a disabled flag hides the container.
        if (tags != null && tags.isEmpty() || !FeatureFlags.isRelatedStoriesEnabled()) {
            binding.tagContainer.visibility = View.GONE
            return
        }

        binding.tagContainer.visibility = View.VISIBLE
        binding.tagContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // orEmpty() turns a null tag list into zero iterations.
        for (tag in tags.orEmpty()) {
            val tagView = inflater.inflate(
                R.layout.item_headline, null
            )
            val tertiary = tagView.findViewById<TextView>(R.id.tertiary_text)
            val secondary = tagView.findViewById<TextView>(R.id.secondary_text)

            tagView.id = tag.hashCode()

            // Only the byline gets link handling. The headline stays plain text.
            secondary.transformationMethod = LinkTransformation()
            secondary.movementMethod = LinkMovementMethod.getInstance()
            secondary.text =
                tag.byline(tertiary.context)
            tertiary.text = tag.headline()
            // Byline taps and headline taps go to separate listeners, both given this holder and
            // the tag.
            secondary.setOnClickListener(TagDetailClickListener(this, tag))
            tertiary.setOnClickListener(TagTitleClickListener(this, tag))
            val outValue = TypedValue()
            binding.root.context.theme
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            tertiary.setBackgroundResource(outValue.resourceId)
            // Both texts share the one resolved selectable background.
            secondary.setBackgroundResource(outValue.resourceId)
            binding.tagContainer.addView(tagView)
        }
    }
}
