/*
 * Runs a stored callback: kind 0 casts it to VoidAction before invoking, and any other kind
 * invokes it directly through VoidCallback.
 */
package app.callbacks;

import actions.VoidAction;
import functions.VoidCallback;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final VoidCallback callback;

    public CallbackRunnable(int kind, VoidCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((VoidAction) callback).invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
