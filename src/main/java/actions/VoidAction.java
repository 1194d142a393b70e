package actions;

import functions.VoidCallback;

/** A callback that CallbackRunnable may run as kind 0. */
public interface VoidAction extends VoidCallback {
}
