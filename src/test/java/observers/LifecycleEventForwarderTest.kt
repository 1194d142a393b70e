/*
 * Checks that LifecycleEventForwarder passes the event to its listener without reading the owner,
 * whose lifecycle getter throws if called.
 */
package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Test

class LifecycleEventForwarderTest {
    @Test
    fun theEventReachesTheListener() {
        val events = mutableListOf<Any>()
        val owner = LifecycleOwner { throw AssertionError("the owner is not read") }
        LifecycleEventForwarder { events.add(it) }.onStateChanged(owner, Lifecycle.Event.ON_START)
        assertEquals(listOf(Lifecycle.Event.ON_START), events)
    }
}
