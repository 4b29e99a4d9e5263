/*
 * Runs one task callback on whatever thread its executor provides, with the mode choosing how the
 * stored listener is cast. In modes 1, 2 and 6, a canceled task is reported before anything else.
 * An exception thrown by a continuation becomes a failure callback instead of escaping onto the
 * executor. Modes 2 and 6 then pass their listener to follow, which waits on the returned task and
 * forwards its outcome.
 */
package runnables;

import app.tasks.CompleteListener;
import app.tasks.ListenerDispatcher;
import app.tasks.OnCanceledListener;
import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.tasks.TaskListenerAdapter;

import java.util.concurrent.Executor;

/**
 * The work a task listener posts to its executor. Modes 1 and 2 run a TaskListenerAdapter's
 * Continuation (1: its value is the result; 2: it returns a task whose outcome is taken); modes 3-6
 * call a ListenerDispatcher's complete, failure, success or success-continuation listener.
 */
public final class ListenerRunnable implements Runnable {
    /** Runs the follow-on callbacks on the thread that completes the returned task. */
    private static final Executor DIRECT = Runnable::run;

    public final Object listener;
    public final int mode;
    public final Task task;

    public ListenerRunnable(Object listener, int mode, Task task) {
        this.listener = listener;
        this.mode = mode;
        this.task = task;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 1: {
                TaskListenerAdapter adapter = (TaskListenerAdapter) this.listener;
                // Cancellation wins: the continuation is not run for a canceled task.
                if (this.task.canceled) {
                    adapter.onCanceled();
                    return;
                }
                Object value;
                try {
                    // The continuation gets the whole task, so it also sees a failed task and
                    // decides for itself what to return.
                    value = adapter.continuation.continueWith(this.task);
                } catch (Exception e) {
                    adapter.onFailure(e);
                    return;
                }
                adapter.onSuccess(value);
                return;
            }
            case 2: {
                TaskListenerAdapter adapter = (TaskListenerAdapter) this.listener;
                if (this.task.canceled) {
                    adapter.onCanceled();
                    return;
                }
                Object next;
                try {
                    next = adapter.continuation.continueWith(this.task);
                } catch (Exception e) {
                    adapter.onFailure(e);
                    return;
                }
                follow((Task) next, adapter, adapter, adapter);
                return;
            }
            // Modes 3 to 5 make no checks of their own: a failure listener gets task.exception and
            // a success listener gets task.result as they stand.
            case 3:
                ((CompleteListener) ((ListenerDispatcher) this.listener).listener).onComplete(this.task);
                return;
            case 4:
                ((OnFailureListener) ((ListenerDispatcher) this.listener).listener).onFailure(this.task.exception);
                return;
            case 5:
                ((OnSuccessListener) ((ListenerDispatcher) this.listener).listener).onSuccess(this.task.result);
                return;
            case 6: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.listener;
                if (this.task.canceled) {
                    dispatcher.onCanceled();
                    return;
                }
                // Unlike mode 2, a failed task skips the continuation, and its exception goes
                // straight to the failure callback.
                if (this.task.exception != null) {
                    dispatcher.onFailure(this.task.exception);
                    return;
                }
                Task next;
                try {
                    next = ((SuccessContinuation) dispatcher.lock).continueWithTask(this.task.result);
                } catch (Exception e) {
                    dispatcher.onFailure(e);
                    return;
                }
                follow(next, dispatcher, dispatcher, dispatcher);
                return;
            }
            default:
                // An unknown mode throws on the executor's thread.
                throw new IllegalStateException("Unknown listener mode " + this.mode);
        }
    }

    /** Copies the outcome of the task a continuation returned onto the listeners given. */
    private static void follow(Task next, OnSuccessListener onSuccess, OnFailureListener onFailure, OnCanceledListener onCanceled) {
        // A null task from a continuation becomes a failure instead of a crash.
        if (next == null) {
            onFailure.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The listeners are registered before the completion check, so a task that completes after
        // the check still reaches them through its own completion.
        next.listeners.add(new ListenerDispatcher(DIRECT, onSuccess));
        next.listeners.add(new ListenerDispatcher(DIRECT, onFailure));
        next.listeners.add(new ListenerDispatcher(DIRECT, onCanceled));
        synchronized (next.lock) {
            // A task that is still running returns here and notifies later; one that is already
            // complete has its listeners run at once below.
            if (!next.complete) {
                return;
            }
        }
        next.listeners.onComplete(next);
    }
}
