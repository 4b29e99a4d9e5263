/*
 * Bridges a finished Task to a Continuation on an executor, and forwards outcomes into a follow-on
 * Task. onComplete posts a ListenerRunnable with code 1 when kind is 0, and code 2 for any other
 * kind. onSuccess, onFailure and onCanceled pass their outcome to the stored task.
 */
package app.tasks;

import runnables.ListenerRunnable;

import java.util.concurrent.Executor;

public final class TaskListenerAdapter implements TaskListener, OnFailureListener, OnSuccessListener, OnCanceledListener {
    public final int kind;
    public final Continuation continuation;
    public final Executor executor;
    public final Task task;

    public TaskListenerAdapter(Executor executor, Continuation continuation, Task task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override // app.tasks.OnCanceledListener
    public void onCanceled() {
        this.task.trySetCanceled();
    }

    @Override // app.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

    @Override // app.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        this.task.setResult(obj);
    }

    /**
     * The task parameter is the one that just finished and goes to the runnable, while the task
     * field is the follow-on one.
     */
    @Override // app.tasks.TaskListener
    public final void onComplete(Task task) {
        if (this.kind != 0) {
            this.executor.execute(new ListenerRunnable(this, 2, task));
        } else {
            this.executor.execute(new ListenerRunnable(this, 1, task));
        }
    }
}
