/*
 * Set as a TextView's transformation method, it changes only what is drawn, not the text the view
 * holds.
 */
package app.links

import android.graphics.Rect
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.util.Linkify
import android.view.View

/** Shows the web addresses in a text as links. */
class LinkTransformation : TransformationMethod {
    /**
     * Null stays null; otherwise a SpannableString copy gets a URLSpan over each web address
     * Linkify finds.
     */
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? =
        source?.let { SpannableString(it).apply { Linkify.addLinks(this, Linkify.WEB_URLS) } }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
