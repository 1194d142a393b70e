/*
 * The holder type that ResultsAdapter creates and binds; each subclass fills its row from one
 * NewStory in bind.
 */
package app.stories.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.domain.model.newStory.NewStory

abstract class BaseStoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(newStory: NewStory)
}
