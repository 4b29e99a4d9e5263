/*
 * Runnable whose run switches on action: only 25 is handled, so a runnable built with any other
 * number throws IllegalStateException once it runs.
 */
package actions;

import app.tasks.ListenerDispatcher;
import app.tasks.OnCanceledListener;

/**
 * Posted work with a numeric action; action 25 calls the canceled listener a ListenerDispatcher
 * wraps.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.action) {
            // Target must be a ListenerDispatcher whose listener is an OnCanceledListener, or the
            // casts throw ClassCastException.
            case 25:
                ((OnCanceledListener) ((ListenerDispatcher) this.target).listener).onCanceled();
                return;
            default:
                throw new IllegalStateException("Unknown action " + this.action);
        }
    }
}
