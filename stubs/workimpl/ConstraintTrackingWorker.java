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
 * Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker, whose fields are private or package-private,
 * under the names the code uses: I = TAG, D = mWorkerParameters, E = mLock, F = mAreConstraintsUnmet,
 * G = mFuture, H = mDelegate. startWork runs DelegateTaskRunner kind 15 (setupAndRunConstraintTrackingWork).
 */
public class ConstraintTrackingWorker extends ListenableWorker implements WorkConstraintsCallback {
    public static final String I = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    public final WorkerParameters D;
    public final Object E = new Object();
    public volatile boolean F;
    public final SettableFuture<Result> G = SettableFuture.create();
    public ListenableWorker H;

    public ConstraintTrackingWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        D = workerParameters;
    }

    @Override
    public ListenableFuture<Result> startWork() {
        getBackgroundExecutor().execute(new DelegateTaskRunner(15, this));
        return G;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (H != null && !H.isStopped()) {
            H.stop();
        }
    }

    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        Logger.get().debug(I, "Constraints changed for " + workSpecIds);
        synchronized (E) {
            F = true;
        }
    }
}
