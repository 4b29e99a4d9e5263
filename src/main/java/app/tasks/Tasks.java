/*
 * Shared executors: one MainThreadExecutor and one WorkerPool built with 3, both created when the
 * class first loads.
 */
package app.tasks;

import executors.MainThreadExecutor;

import workers.WorkerPool;

public abstract class Tasks {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public static final WorkerPool workerPool = new WorkerPool(3);
}
