/*
 * Tracks a fixed number of underlying tasks and completes one aggregate Task once all have
 * reported. Each callback bumps its counter under lock and then calls checkCompletion, which acts
 * when the success, failure and cancel counts sum to totalCount. A failure takes precedence over a
 * cancellation, which takes precedence over success. Only the last failure's exception is kept as
 * the cause.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

public final class TaskGroupListener implements OnFailureListener, OnSuccessListener, OnCanceledListener {
    public final Task task;
    public final int totalCount;
    public final Object lock = new Object();
    public int cancelCount = 0;
    public int successCount = 0;
    public int failureCount = 0;
    public Exception exception = null;
    public boolean cancelled = false;

    public TaskGroupListener(int totalCount, Task task) {
        this.totalCount = totalCount;
        this.task = task;
    }

    /**
     * The callbacks call this while holding lock. For example, with totalCount 3 and outcomes
     * success, failure and cancel, it sets an ExecutionException saying 1 out of 3 underlying
     * tasks failed.
     */
    public final void checkCompletion() {
        int total = this.totalCount;
        if (this.successCount + this.failureCount + this.cancelCount == total) {
            Exception exc = this.exception;
            Task task = this.task;
            if (exc != null) {
                task.setException(new ExecutionException(this.failureCount + " out of " + total + " underlying tasks failed", this.exception));
            } else if (this.cancelled) {
                task.trySetCanceled();
            } else {
                task.setResult(null);
            }
        }
    }

    @Override // app.tasks.OnCanceledListener
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override // app.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            this.exception = exc;
            checkCompletion();
        }
    }

    @Override // app.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
