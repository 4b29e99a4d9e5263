/*
 * Producer side of a Task: owns one Task and exposes setters that complete it. The second
 * constructor also adds a completion listener on the main executor to the Task held in the given
 * dispatcher's target. That listener wraps a CacheStore built from this source.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import app.core.ActionDispatcher;

public final class TaskCompletionSource {
    public final Task task;

    public TaskCompletionSource() {
        this.task = new Task();
    }

    public TaskCompletionSource(ActionDispatcher actionDispatcher) {
        this.task = new Task();
        CacheStore cacheStore = new CacheStore(this);
        Object obj = actionDispatcher.target;
        ((Task) obj).addOnCompleteListener(Tasks.mainExecutor, new ActionDispatcher(7, cacheStore));
    }

    public void setResult(Object result) {
        this.task.setResult(result);
    }

    public void setException(Exception exc) {
        this.task.setException(exc);
    }

    public void trySetResult(Object result) {
        this.task.trySetResult(result);
    }

    /**
     * Completes the task inline rather than through Task. It throws NullPointerException for a
     * null exc. Under the task's lock, it returns false if the task is already complete, and
     * otherwise records the exception. Listeners are notified only after the lock is released.
     */
    public boolean trySetException(Exception exc) {
        Task task = this.task;
        Preconditions.checkNotNull(exc, "Exception must not be null");
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exc;
        }
        task.listeners.onComplete(task);
        return true;
    }
}
