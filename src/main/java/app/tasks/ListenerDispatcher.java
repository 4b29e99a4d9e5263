/*
 * Wraps one task callback and, when a task completes, posts the matching runnable to the given
 * executor. The constructor chosen sets kind: 0 is canceled, 1 complete, 2 failure, 3 success, and
 * 4 a success continuation. onComplete checks the task's state, so each kind runs only for the
 * outcomes it handles. For kind 4 the continuation is kept in lock and a follow-on Task in
 * listener. onSuccess, onFailure and onCanceled forward an outcome to that Task.
 */
package app.tasks;

import actions.ActionRunnable;

import runnables.ListenerRunnable;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskListener, OnFailureListener, OnSuccessListener, OnCanceledListener {
    public final int kind;
    public final Executor executor;
    /**
     * For kinds 0 to 3 this is a fresh monitor; for kind 4 it holds the SuccessContinuation
     * instead.
     */
    public final Object lock;
    /**
     * For kinds 0 to 3 this is the wrapped callback; for kind 4 it is the Task that receives
     * forwarded outcomes.
     */
    public final Object listener;

    public ListenerDispatcher(Executor executor, CompleteListener completeListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = completeListener;
    }

    public ListenerDispatcher(Executor executor, OnCanceledListener onCanceledListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCanceledListener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    public ListenerDispatcher(Executor executor, SuccessContinuation successContinuation, Task task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = successContinuation;
        this.listener = task;
    }

    @Override // app.tasks.TaskListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // A canceled listener is posted only for a canceled task, and other outcomes
                // return without posting.
                if (task.canceled) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new ActionRunnable(25, this));
                    return;
                }
                return;
            case 1:
                // A complete listener is posted for every outcome, with no state check.
                synchronized (this.lock) {
                }
                this.executor.execute(new ListenerRunnable(this, 3, task));
                return;
            case 2:
                // A failure listener runs only when the task is neither successful nor canceled.
                if (task.isSuccessful() || task.canceled) {
                    return;
                }
                synchronized (this.lock) {
                }
                this.executor.execute(new ListenerRunnable(this, 4, task));
                return;
            case 3:
                // A success listener runs only when isSuccessful returns true.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new ListenerRunnable(this, 5, task));
                    return;
                }
                return;
            default:
                // Kind 4 posts its runnable for every outcome, with the finished task passed
                // along.
                this.executor.execute(new ListenerRunnable(this, 6, task));
                return;
        }
    }

    /**
     * Meant for kind 4, where listener is a Task; on any other kind the cast fails with
     * ClassCastException.
     */
    @Override // app.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        ((Task) this.listener).setException(exc);
    }

    /**
     * Kind 4 only: cancels the follow-on Task through trySetCanceled.
     */
    @Override // app.tasks.OnCanceledListener
    public void onCanceled() {
        ((Task) this.listener).trySetCanceled();
    }

    /**
     * Kind 4 only: passes the result to the follow-on Task.
     */
    @Override // app.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ((Task) this.listener).setResult(obj);
    }
}
