/*
 * Called like a function with a story, it passes the story's id to the hosting Navigator.
 */
package app.stories.navigation

import android.content.Context
import android.content.ContextWrapper
import com.bravevan.domain.model.newStory.NewStory
import com.bravevan.myapplication.utils.Navigator

/** Opens a story in the details screen, through the activity around [context]. */
class OpenArticleAction(private val context: Context) {
    operator fun invoke(story: NewStory) {
        // Follows baseContext links until a context is not a wrapper; first() throws
        // NoSuchElementException if none of them is a Navigator.
        val navigator = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Navigator>().first()
        navigator.openStory(story.id)
    }
}
