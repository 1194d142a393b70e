/*
 * One global switch, volatile so a write on any thread is seen by readers on the others.
 */
package app.config

/** Features that can be turned off while the app runs. */
object FeatureFlags {
    @Volatile
    var relatedStoriesEnabled = true

    fun isRelatedStoriesEnabled() = relatedStoriesEnabled
}
