/*
 * Reads values from the theme of the given context.
 */
package app.ui

import android.content.Context
import android.graphics.Color

object ThemeUtils {
    /** The theme's link colour (android:textColorLink), blue when the theme has none. */
    fun getLinkColor(context: Context): Int {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorLink))
        // The typed array is recycled once the colour is read, which returns it to the framework's
        // pool.
        return attributes.getColor(0, Color.BLUE).also { attributes.recycle() }
    }
}
