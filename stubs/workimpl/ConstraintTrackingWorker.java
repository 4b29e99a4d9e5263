package workimpl;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import app.bottomsheet.DelegateTaskRunner;

/**
 * Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker, whose fields are private or package-private.
 * startWork runs DelegateTaskRunner kind 15 (setupAndRunConstraintTrackingWork).
 */
public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsCallback {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    public final WorkerParameters workerParameters;
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<Result> future = SettableFuture.create();
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.workerParameters = workerParameters;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new DelegateTaskRunner(15, this));
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (delegate != null && !delegate.isStopped()) {
            delegate.stop();
        }
    }

    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        Logger.get().debug(TAG, "Constraints changed for " + workSpecIds);
        synchronized (lock) {
            areConstraintsUnmet = true;
        }
    }
}
