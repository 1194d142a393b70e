package app.notifications

import android.content.Context
import app.repository.NotificationRepository
import com.google.android.gms.internal.ads.Ht
import com.google.android.gms.internal.ads.Is
import com.google.android.gms.internal.ads.VK
import com.google.android.gms.internal.ads.dS

// [target] is read as a Context by a_6 and as a VK by b.
class NotificationCallback(val target: Any) : Ht, dS {

    constructor(notificationRepository: NotificationRepository) : this(notificationRepository as Any)

    override fun a_6(result: Any) {
        // Result must be an Is, and a_6 also needs target to be a Context; either cast throws
        // ClassCastException.
        val revenueAd = result as Is
        revenueAd.h(target as Context)
    }

    override fun b(result: Any) {
        (target as VK).f()
    }

    /**
     * Errors are dropped; nothing is logged or rethrown.
     */
    override fun zza(error: Throwable) {
        // no-op
    }
}
