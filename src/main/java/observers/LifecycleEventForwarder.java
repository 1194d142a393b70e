/*
 * Adapts an AndroidX lifecycle observer to a one-argument callback, passing each received
 * lifecycle event to the stored listener.
 */
package observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import functions.UnaryFunction;

public final class LifecycleEventForwarder implements LifecycleEventObserver {
    public final UnaryFunction listener;

    public LifecycleEventForwarder(UnaryFunction listener) {
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The source owner is dropped, so a listener shared across several owners cannot tell
        // which one changed.
        this.listener.invoke(event);
    }
}
