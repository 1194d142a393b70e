/*
 * Runs one of three actions on a stored target, chosen by kind. Kind 0 invokes the target as an
 * Invocable. Kind 1 runs two steps on a c_2, each inside its own Android trace section. Kind 2 and
 * any unknown kind count down a CountedGate under its lock.
 */
package app.dispatch;

import android.os.Trace;

import gates.CountedGate;
import values.UnitValue;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Unknown kinds share the gate path, so their target must also be a CountedGate or the
            // cast fails.
            default:
            case 2:
                CountedGate gate = (CountedGate) target;

                synchronized (gate.lock) {
                    // Once closed, the gate ignores further runs.
                    if (gate.closed) {
                        break;
                    }

                    // Counts down; going below zero is recorded as a failure instead of opening.
                    gate.remaining -= 1L;
                    boolean complete = gate.remaining <= 0L;

                    if (complete) {
                        // With remaining at 1, the countdown reaches 0 and the gate opens; with
                        // remaining already 0, it reaches -1 and only the exception is stored.
                        if (gate.remaining < 0L) {
                            IllegalStateException failure = new IllegalStateException();

                            // Java monitors are reentrant, so taking gate.lock again inside the
                            // outer block does not block.
                            synchronized (gate.lock) {
                                gate.exception = failure;
                            }
                        } else {
                            gate.openGate();
                        }
                    }
                }
                break;
            case 0:
                ((Invocable) target).invoke();
                break;
            case 1:
                androidx.compose.ui.platform.c_2 delegate = (androidx.compose.ui.platform.c_2) target;
                Trace.beginSection("measureAndLayout");

                try {
                    delegate.d.y(true);
                    UnitValue unit = UnitValue.INSTANCE;
                } finally {
                    Trace.endSection();
                }

                Trace.beginSection("checkForSemanticsChanges");

                try {
                    delegate.n();
                } finally {
                    Trace.endSection();
                }

                delegate.L = false;
                break;
        }
    }
}
