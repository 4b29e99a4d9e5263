/*
 * Completion happens once: the set and trySet methods flip complete under the lock, then drain the
 * listener queue outside it on the calling thread. The set methods throw when the task has already
 * finished, while the try methods return false instead. Registering a listener after completion
 * drains the queue at once, so late listeners still run.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A unit of work that completes once: with a result, an exception, or canceled. Listeners queued
 * in {@link #listeners} are dispatched when it completes (or at once if it already has).
 */
public class Task {
    /**
     * Guards complete, canceled, result and exception; the listener queue has its own lock.
     */
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /**
     * False before completion and for a canceled or failed task; a null result still counts as
     * success.
     */
    public boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    public void setResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
        }
        // Runs after the lock is released, so listener code never holds the task's lock.
        this.listeners.onComplete(this);
    }

    public boolean trySetResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
        }
        this.listeners.onComplete(this);
        return true;
    }

    public void setException(Exception exc) {
        // A null exception is refused because a null exception field is what marks success.
        Preconditions.checkNotNull(exc, "Exception must not be null");
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.exception = exc;
        }
        this.listeners.onComplete(this);
    }

    public boolean trySetCanceled() {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        this.listeners.onComplete(this);
        return true;
    }

    /** Cancels the task unless it already finished (what a tied source does when its token fires). */
    public boolean complete() {
        return trySetCanceled();
    }

    /**
     * Queues before checking complete: if completion races in between, the completing thread and
     * this one both drain, and the queue hands the listener to only one of them.
     */
    public Task addOnCompleteListener(Executor executor, CompleteListener listener) {
        this.listeners.add(new ListenerDispatcher(executor, listener));
        synchronized (this.lock) {
            if (!this.complete) {
                return this;
            }
        }
        this.listeners.onComplete(this);
        return this;
    }

    /** Pending listeners; onComplete hands each one the finished task exactly once. */
    public static final class ListenerQueue {
        private final ArrayDeque<TaskListener> queue = new ArrayDeque<>();

        public void add(TaskListener listener) {
            synchronized (this.queue) {
                this.queue.add(listener);
            }
        }

        /**
         * Polls one listener at a time and runs it with the queue unlocked, so a listener may add
         * others; the same loop drains those too.
         */
        public void onComplete(Task task) {
            while (true) {
                TaskListener listener;
                synchronized (this.queue) {
                    listener = this.queue.poll();
                }
                if (listener == null) {
                    return;
                }
                listener.onComplete(task);
            }
        }
    }
}
