/*
 * Runs one of several small jobs from a single Runnable. The int given at construction picks a
 * case in run, and target is cast to whatever type that case needs, so a mismatched pair fails
 * with ClassCastException when run. Cases 0 to 16 cover bottom sheet settling, dialog and fragment
 * callbacks, ad listener notifications, keyboard and toolbar requests, content fetching, delegated
 * WorkManager work and scheduled tasks. Any other kind turns the runnable into a blocking loop
 * that drains a reference queue.
 */
package app.bottomsheet;

import behavior.SettleTask;

import androidx.customview.widget.ViewDragHelper;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import search.SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import workimpl.ConstraintTrackingWorker;

import callbacks.CompletionAction;

import com.google.android.gms.internal.ads.RemoteErrorListener;
import com.google.android.gms.internal.ads.RemoteInitializationListener;
import com.google.android.gms.internal.ads.ContentFetcher;
import com.google.android.gms.internal.ads.StaticFlag;
import behavior.BottomSheetBehavior;

import androidx.work.Logger;
import androidx.work.ListenableWorker.Result.Failure;
import androidx.work.ListenableWorker.Result.Retry;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.impl.constraints.WorkConstraintsTracker;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;

import fragment.DismissibleDialog;
import fragment.FragmentHost;
import androidx.fragment.app.FragmentManager;

import adclient.AdEventListener;
import adclient.CompletionListenerTask;
import adclient.ListenerTask;
import adclient.NestedListenerTask;

import androidx.work.impl.model.WorkSpec;

import widget.ViewStateHost;

import adoverlay.FinishableTask;
import adoverlay.Releasable;

import adcontent.ContentLoader;

import adutil.AdLog;

import references.ReferenceCleaner;

import cleanup.CleanupRef;

import scheduling.ScheduledTask;

import lifecycle.LifecycleTarget;

import com.google.common.util.concurrent.ListenableFuture;

// Runnable whose work is chosen by kind and applied to target.
public final class DelegateTaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public DelegateTaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used for kind 15. Each early exit completes through future.set with a failure or a retry. On
     * success, completion is left to the listener on the delegate's future.
     */
    private final void startDelegateWork() {
        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
        // The delegate's class name comes from the worker's input data under this key.
        // TextUtils.isEmpty is true for both null and empty, and either way there is nothing to
        // run, so the work fails at once.
        String className = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        if (TextUtils.isEmpty(className)) {
            Logger logger = Logger.get();
            String tag = ConstraintTrackingWorker.TAG;
            logger.error(tag, "No worker to delegate to.");
            constraintTrackingWorker.future.set(new Failure());
            return;
        }
        // A null from the factory also fails the work, before any database lookup is made.
        constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
        if (constraintTrackingWorker.delegate == null) {
            Logger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
            constraintTrackingWorker.future.set(new Failure());
            return;
        }
        // The work spec is looked up by this worker's id; without it the constraints cannot be
        // checked, so the work fails.
        WorkSpec workSpec = WorkManagerImpl.getInstance(constraintTrackingWorker.getApplicationContext()).getWorkDatabase().workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
        if (workSpec == null) {
            constraintTrackingWorker.future.set(new Failure());
            return;
        }
        WorkConstraintsTracker workConstraintsTracker = new WorkConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
        // The tracker is given only this one spec, so the check below covers just this worker's
        // id.
        workConstraintsTracker.replace(Collections.singletonList(workSpec));
        // Unmet constraints request a retry rather than a failure, and the delegate is never
        // started.
        if (!workConstraintsTracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
            Logger.get().debug(ConstraintTrackingWorker.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
            constraintTrackingWorker.future.set(new Retry());
            return;
        }
        Logger.get().debug(ConstraintTrackingWorker.TAG, "Constraints met for delegate " + className);
        try {
            ListenableFuture future = constraintTrackingWorker.delegate.startWork();
            // The listener is attached on the background executor and fires when the delegate's
            // future completes; this method returns without waiting for it.
            future.addListener(new CompletionAction(constraintTrackingWorker, 18, future), constraintTrackingWorker.getBackgroundExecutor());
        } catch (Throwable th) {
            Logger logger = Logger.get();
            String tag = ConstraintTrackingWorker.TAG;
            logger.debug(tag, "Delegated worker " + className + " threw exception in startWork.", th);
            // A throw from startWork retries when areConstraintsUnmet is set and fails otherwise. The flag
            // is read while holding lock.
            synchronized (constraintTrackingWorker.lock) {
                if (constraintTrackingWorker.areConstraintsUnmet) {
                    Logger.get().debug(tag, "Constraints were unmet, Retrying.");
                    constraintTrackingWorker.future.set(new Retry());
                } else {
                    constraintTrackingWorker.future.set(new Failure());
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target to its own type. Every case returns except the default, which
        // returns once the cleaner shuts down.
        switch (this.kind) {
            case 0:
                // isPosted is cleared at the start of every run, whichever branch follows.
                SettleTask settleTask = (SettleTask) this.target;
                settleTask.isPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
                ViewDragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                // While the drag helper still reports motion, settling continues toward the same
                // target state. Once it stops, the target state is set only if the sheet is still settling.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTask.continueSettlingTo(settleTask.targetState);
                    return;
                } else {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
                        bottomSheetBehavior.setStateInternal(settleTask.targetState);
                        return;
                    }
                    return;
                }
            case 1:
                DismissibleDialog dismissibleDialog = (DismissibleDialog) this.target;
                // Passes the wrapped dialog to its stored dismiss listener.
                dismissibleDialog.dismissListener.onDismiss(dismissibleDialog.dialog);
                return;
            case 2:
                FragmentHost fragmentHost = (FragmentHost) this.target;
                if (fragmentHost.animationState != null) {
                    fragmentHost.ensureAnimationState().getClass();
                    return;
                }
                return;
            // Runs any fragment transactions still queued on this manager, synchronously on the
            // current thread.
            case 3:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 4:
                // Cases 4 and 5 both report failure code 1 to a listener if one is set, reached
                // through the nested source in case 4 and directly in case 5. A RemoteException is
                // logged, not rethrown.
                AdEventListener adListener = ((NestedListenerTask) this.target).source.listener;
                if (adListener != null) {
                    try {
                        adListener.onFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 5:
                AdEventListener adListener2 = ((ListenerTask) this.target).listener;
                if (adListener2 != null) {
                    try {
                        adListener2.onFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 6:
                // Reports initialization complete with an empty status list; a RemoteException is
                // only logged.
                RemoteInitializationListener adCompleteListener = ((CompletionListenerTask) this.target).completionListener;
                if (adCompleteListener != null) {
                    try {
                        adCompleteListener.onInitializationComplete(Collections.EMPTY_LIST);
                        return;
                    } catch (RemoteException e) {
                        AdLog.warn("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            case 7:
                RemoteErrorListener remoteListener = (RemoteErrorListener) this.target;
                // Here target itself is the listener, and a null target passes the cast and is
                // simply skipped by this check.
                if (remoteListener != null) {
                    try {
                        remoteListener.onError(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.error("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            case 8:
                ViewStateHost viewStateHost = (ViewStateHost) this.target;
                viewStateHost.pendingRunnable = null;
                viewStateHost.drawableStateChanged();
                return;
            case 9:
                SearchAutoComplete autoComplete = (SearchAutoComplete) this.target;
                // The keyboard is requested only while a request is pending. The flag is then cleared, so later runs
                // do nothing.
                if (autoComplete.hasPendingShowSoftInputRequest) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(autoComplete, 0);
                    autoComplete.hasPendingShowSoftInputRequest = false;
                    return;
                }
                return;
            case 10:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 11:
                FinishableTask finishableTask = (FinishableTask) this.target;
                // finish() is called only if finishPending is still set when this runs; otherwise
                // the task does nothing.
                if (finishableTask.finishPending) {
                    finishableTask.activity.finish();
                    return;
                }
                return;
            case 12:
                ((Releasable) this.target).release();
                return;
            case 13:
                LifecycleTarget lifecycleTarget = (LifecycleTarget) this.target;
                lifecycleTarget.handle();
                return;
            case 14:
                ContentLoader contentLoader = (ContentLoader) this.target;
                // Fetching starts only when enabled, when content is missing or stale, and when
                // StaticFlag.contentFetching.value() yields true. A null from it would throw on unboxing.
                if (contentLoader.enabled && ((!contentLoader.isLoaded() || !contentLoader.isFresh()) && (Boolean) StaticFlag.contentFetching.value())) {
                    // The fetcher is created lazily while holding lock, so two runs at once share
                    // one ContentFetcher instead of each creating one.
                    synchronized (contentLoader.lock) {
                        // No fetch starts when there is no main looper, even though all the checks
                        // above passed.
                        if (Looper.getMainLooper() != null) {
                            if (contentLoader.fetcher == null) {
                                contentLoader.fetcher = new ContentFetcher();
                            }
                            contentLoader.fetcher.startFetch();
                            AdLog.info("start fetching content...");
                        }
                    }
                }
                return;
            case 15:
                startDelegateWork();
                return;
            case 16:
                ((ScheduledTask) this.target).execute(0);
                return;
            default:
                // Any other kind blocks this thread until the cleaner shuts down or it is interrupted, taking each enqueued reference and
                // passing it to cleanUp.
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                while (!referenceCleaner.isShutdown) {
                    try {
                        // remove() blocks until a reference is enqueued. isShutdown is only
                        // checked between references, so a shutdown takes effect after the next
                        // reference arrives or when the thread is interrupted.
                        referenceCleaner.cleanUp((CleanupRef) ((ReferenceQueue) referenceCleaner.queue).remove());
                    } catch (InterruptedException unused) {
                        // The interrupt status is restored and the loop ends: an interrupted remove()
                        // would throw again at once.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
        }
    }
}
