/*
 * Writes one info line per tracked search, holding only the date's string form.
 */
package analytics

import android.content.Context
import android.util.Log
import java.util.Date
import javax.inject.Inject

/** Stand-in for the analytics service, an outside service: each search goes to the log, tag "Analytics". */
class Analytics @Inject constructor() {
    fun track(context: Context, date: Date) {
        Log.i("Analytics", "search at $date")
    }
}
