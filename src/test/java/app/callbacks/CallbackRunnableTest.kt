/*
 * Checks that CallbackRunnable treats its callback by kind: kind 0 runs it as a VoidAction, while
 * kind 3 runs a plain VoidCallback.
 */
package app.callbacks

import actions.VoidAction
import functions.VoidCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackRunnableTest {
    private var runs = 0

    @Test
    fun kindZeroRunsItsVoidAction() {
        CallbackRunnable(0, VoidAction { runs++ }).run()
        assertEquals(1, runs)
    }

    @Test
    fun otherKindsRunAPlainCallback() {
        CallbackRunnable(3, VoidCallback { runs++ }).run()
        assertEquals(1, runs)
    }

    @Test(expected = ClassCastException::class)
    fun kindZeroRefusesAPlainCallback() {
        // Under kind 0 a VoidCallback fails the cast to VoidAction, so the test expects
        // ClassCastException.
        CallbackRunnable(0, VoidCallback { runs++ }).run()
    }
}
