/*
 * Sets the host activity's title; requireActivity throws while the fragment is detached.
 */
package extensions

import androidx.fragment.app.Fragment

/** Shows the screen's title in the activity's bar. */
fun Fragment.provideShownView(title: String) {
    requireActivity().title = title
}
