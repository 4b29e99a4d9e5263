/*
 * Covers every kind from 0 to 17 of DelegateTaskRunner, which takes an integer kind and a target
 * object and acts on that target in run(). Each test builds a target of the type its kind works on
 * and runs it through the run helper. It then checks the visible effect: bottom-sheet settling,
 * dialog dismissal, fragment, search and toolbar work, and ad listener calls whose
 * RemoteExceptions are logged instead of thrown. It also covers content fetching, a WorkManager
 * constraint-tracking worker without a delegate, and a reference-cleaner loop that runs on its own
 * thread and is stopped by interrupt.
 */
package app.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import adclient.CompletionListenerTask;
import adclient.ListenerTask;
import adclient.NestedListenerTask;
import adcontent.ContentLoader;
import adoverlay.FinishableTask;
import behavior.BottomSheetBehavior;
import behavior.SettleTask;
import fragment.DismissibleDialog;
import fragment.FragmentHost;
import references.ReferenceCleaner;
import search.SearchAutoComplete;
import widget.ViewStateHost;
import workimpl.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** DelegateTaskRunner's kinds, each on the target type its case casts to. */
@RunWith(RobolectricTestRunner.class)
public class DelegateTaskRunnerTest {
    /**
     * Application context used for plain views and as the worker's context; Robolectric provides
     * it per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh runner and runs it on the calling thread, so every effect is visible as soon
     * as the call returns.
     */
    private static void run(int kind, Object target) {
        new DelegateTaskRunner(kind, target).run();
    }

    @Test
    public void settlingContinuesWhileDraggingElseAppliesTargetState() {
        FrameLayout parent = new FrameLayout(app);
        View sheet = new View(app);
        parent.addView(sheet);
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        // ViewDragHelper.create needs a callback; this one lets any child be captured.
        behavior.viewDragHelper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            public boolean tryCaptureView(View child, int pointerId) { return true; }
        });
        // Sliding the sheet from top 0 to 300 px returns true because movement is needed, which
        // leaves the helper in STATE_SETTLING for the first run.
        assertTrue(behavior.viewDragHelper.smoothSlideViewTo(sheet, 0, 300));
        SettleTask settle = new SettleTask(behavior, parent);
        // isPosted and targetState are set as a scheduled settle would have them; targetState 3 is
        // the state applied once settling ends.
        settle.isPosted = true;
        settle.targetState = 3;
        run(0, settle);
        assertTrue(settle.isPosted); // reposted: the drag helper is still settling
        assertEquals(ViewDragHelper.STATE_SETTLING, behavior.viewDragHelper.getViewDragState());

        // With no drag helper there is nothing left to settle, so the run clears isPosted and,
        // with the behavior in state 2, moves it to targetState 3.
        behavior.viewDragHelper = null;
        behavior.state = 2;
        settle.isPosted = true;
        run(0, settle);
        assertFalse(settle.isPosted);
        assertEquals(3, behavior.state);
        // Starting from state 5 instead of 2, the same run leaves the state at 5, so the target is
        // applied only from state 2 in this trace.
        behavior.state = 5;
        run(0, settle);
        assertEquals(5, behavior.state);
    }

    @Test
    public void dialogFragmentAndToolbarPieces() {
        Dialog dialog = new Dialog(app);
        List<Object> dismissed = new ArrayList<>();
        // The dismiss callback receives the dialog itself, so the list holding exactly that dialog
        // shows one dismissal of the wrapped dialog.
        run(1, new DismissibleDialog(dialog, dismissed::add));
        assertEquals(Arrays.asList(dialog), dismissed);

        FragmentHost host = new FragmentHost();
        // Kind 2 does not create the animation state, and after ensureAnimationState does so, a
        // second run does not clear it.
        run(2, host);
        assertNull(host.animationState);
        host.ensureAnimationState();
        run(2, host);
        assertNotNull(host.animationState);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(new Fragment(), "added").commit();
        // The add transaction was only committed, not executed; finding the fragment by tag after
        // kind 3 runs shows the pending transaction has been applied.
        run(3, manager);
        assertNotNull(manager.findFragmentByTag("added"));

        ViewStateHost view = new ViewStateHost(app);
        // The runner itself is stored as the pending runnable, as a posted callback would be, so
        // kind 8 can clear that slot and count exactly one state refresh.
        view.pendingRunnable = new DelegateTaskRunner(8, view);
        run(8, view);
        assertNull(view.pendingRunnable);
        assertEquals(1, view.stateRefreshes);

        SearchAutoComplete search = new SearchAutoComplete(activity);
        search.hasPendingShowSoftInputRequest = true;
        // Kind 9 consumes the pending show-soft-input request, leaving the flag false.
        run(9, search);
        assertFalse(search.hasPendingShowSoftInputRequest);

        run(10, new androidx.appcompat.widget.Toolbar(app)); // shows the overflow menu (none here)

        FinishableTask finish = new FinishableTask(activity);
        run(11, finish);
        // With finishPending false, kind 11 does not finish the activity; setting it makes the
        // same run finish it.
        assertFalse(activity.isFinishing());
        finish.finishPending = true;
        run(11, finish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adListenerNotificationsLogRemoteExceptions() {
        List<Integer> codes = new ArrayList<>();
        ListenerTask loader = new ListenerTask(codes::add);
        // The expected codes [1, 1, 1] come from kinds 4 (through the nested task's inner loader),
        // 5 and 7; the null target of kind 7 and the null listener of kind 5 add nothing and throw
        // nothing.
        run(4, new NestedListenerTask(loader));
        run(5, loader);
        run(7, (com.google.android.gms.internal.ads.RemoteErrorListener) codes::add);
        run(7, null);
        run(5, new ListenerTask(null));
        assertEquals(Arrays.asList(1, 1, 1), codes);

        List<List> statuses = new ArrayList<>();
        run(6, new CompletionListenerTask(statuses::add));
        // Kind 6 reports completion with an empty list, so the list of statuses holds one
        // EMPTY_LIST.
        assertEquals(Arrays.asList(Collections.EMPTY_LIST), statuses);

        // Each listener below throws RemoteException; the runner catches it and writes a message
        // under the "Ads" tag, which is why the test reaches the log check instead of failing.
        run(5, new ListenerTask(code -> { throw new RemoteException("gone"); }));
        run(6, new CompletionListenerTask(list -> { throw new RemoteException("gone"); }));
        run(7, (com.google.android.gms.internal.ads.RemoteErrorListener) code -> { throw new RemoteException("gone"); });
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) messages.add(item.msg);
        assertTrue(messages.containsAll(Arrays.asList("Could not notify onAdFailedToLoad event.",
                "Could not notify onComplete event.", "#007 Could not call remote method.")));

        List<String> calls = new ArrayList<>();
        // Kinds 12, 13 and 16 each call the single method of a functional target, with kind 16
        // passing attempt number 0, in the order the runs are made.
        run(12, (adoverlay.Releasable) () -> calls.add("released"));
        run(13, (lifecycle.LifecycleTarget) () -> calls.add("handled"));
        run(16, (scheduling.ScheduledTask) attempt -> calls.add("executed " + attempt));
        assertEquals(Arrays.asList("released", "handled", "executed 0"), calls);

        ContentLoader content = new ContentLoader();
        run(14, content);
        // Kind 14 creates no fetcher while content is disabled; once enabled, each run fetches, so
        // two runs give two fetches.
        assertNull(content.fetcher); // not enabled
        content.enabled = true;
        run(14, content);
        run(14, content);
        assertEquals(2, content.fetcher.fetches);
        // With loadedAt set to now the content counts as loaded and fresh, so a third enabled run
        // adds no fetch.
        content.loadedAt = System.currentTimeMillis();
        run(14, content);
        assertEquals(2, content.fetcher.fetches); // loaded and fresh
    }

    /**
     * Builds a worker whose input names the delegate class under the key ConstraintTrackingWorker
     * reads; an empty name and an unknown name give the two failure cases.
     */
    private ConstraintTrackingWorker worker(String className, WorkerFactory factory) {
        Data input = new Data.Builder()
                .putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className).build();
        // A direct executor runs background and task-executor work on the calling thread, so the
        // future is already settled when get() is called.
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct), factory, null, null);
        return new ConstraintTrackingWorker(app, params);
    }

    @Test
    public void constraintTrackingWorkerFailsWithoutDelegate() throws Exception {
        WorkerFactory none = new WorkerFactory() {
            public ListenableWorker createWorker(Context c, String name, WorkerParameters p) { return null; }
        };
        ConstraintTrackingWorker noName = worker("", none);
        // Kind 15 on a worker with an empty class name leaves a Failure result in the worker's
        // future.
        run(15, noName);
        assertEquals(new ListenableWorker.Result.Failure(), noName.future.get());

        ConstraintTrackingWorker unknown = worker("no.such.Worker", none);
        // The factory returns null for every name, so startWork ends in Failure and no delegate is
        // kept.
        ListenableFuture<ListenableWorker.Result> result = unknown.startWork();
        assertEquals(new ListenableWorker.Result.Failure(), result.get());
        assertNull(unknown.delegate);
    }

    @Test
    public void referenceCleanerLoopStopsOnShutdownOrInterrupt() throws Exception {
        // The cleaner has nothing queued; interrupting its thread must end the loop within the
        // 2-second join.
        Thread interrupted = new Thread(new DelegateTaskRunner(17, new ReferenceCleaner()));
        interrupted.start();
        interrupted.interrupt();
        interrupted.join(2000);
        assertFalse(interrupted.isAlive());

        ReferenceCleaner cleaner = new ReferenceCleaner();
        Object resource = new Object();
        cleaner.activate("key", resource);
        Thread loop = new Thread(new DelegateTaskRunner(17, cleaner));
        loop.start();
        // Enqueuing the stored reference hands it to the loop, which then drops its key from
        // active; the test polls up to 100 times at 10 ms for that.
        cleaner.active.get("key").enqueue();
        for (int i = 0; i < 100 && !cleaner.active.isEmpty(); i++) Thread.sleep(10);
        assertTrue(cleaner.active.isEmpty());

        // Shutdown is flagged before the interrupt so the loop ends instead of going back to
        // waiting.
        cleaner.isShutdown = true;
        loop.interrupt();
        loop.join(2000);
        assertFalse(loop.isAlive());
    }
}
