/*
 * Called like a function, it starts an ACTION_VIEW intent for the parsed address through the
 * stored context.
 */
package app.promo

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a promotion's address in whatever app views it. */
class OpenPromoAction(private val context: Context) {
    operator fun invoke(promoUrl: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promoUrl)))
}
