package callbacks;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

import workimpl.ConstraintTrackingWorker;

/**
 * Stand-in for the R8-merged runnable of ConstraintTrackingWorker (kind 18): when the delegate's future completes,
 * copies it into the worker's future, or asks for a retry if the constraints went unmet meanwhile.
 */
public class CompletionAction implements Runnable {
    private final ConstraintTrackingWorker worker;
    private final int kind;
    private final ListenableFuture<ListenableWorker.Result> future;

    @SuppressWarnings("unchecked")
    public CompletionAction(ConstraintTrackingWorker worker, int kind, ListenableFuture future) {
        this.worker = worker;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.lock) {
            if (worker.areConstraintsUnmet) {
                worker.future.set(new ListenableWorker.Result.Retry());
            } else {
                worker.future.setFuture(future);
            }
        }
    }
}
