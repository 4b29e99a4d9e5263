/*
 * Tests a task library: each task completes once, listeners run through executors and only for
 * their own outcome, continuations copy or chain an outcome into a derived task, and group
 * listeners combine several outcomes into one. The tests build the library's listener objects by
 * hand and add them to a task's `listeners` list. They then complete the task and read its
 * `result`, `exception`, `canceled` and `complete` fields directly. `QueueExecutor` holds
 * listeners back until drained, so a test can check what ran and in what order, while `DIRECT`
 * runs them at once.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.ActionDispatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /** An executor that only queues; run() drains it, so a test sees what ran where. */
    static final class QueueExecutor implements Executor {
        /**
         * Commands are kept in arrival order; `run()` takes from the head and checks emptiness on
         * every pass, so commands queued by a running command also run before it returns.
         */
        final List<Runnable> queued = new ArrayList<>();

        @Override
        public void execute(Runnable command) {
            queued.add(command);
        }

        void run() {
            while (!queued.isEmpty()) {
                queued.remove(0).run();
            }
        }
    }

    /**
     * Runs each command at once on the calling thread, so a continuation's effect is visible right
     * after the call that completes its source.
     */
    static final Executor DIRECT = Runnable::run;

    @Test
    public void sourceCompletesItsTaskOnce() {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult("first");
        // Once the first `setResult` has completed the task, every `try*` call on either the
        // source or its task reports false and changes nothing.
        assertFalse(source.trySetException(new IOException("late")));
        assertFalse(source.task.trySetResult("second"));
        assertFalse(source.task.trySetCanceled());
        // The throwing form differs from the `try*` forms: on a task that is already complete it
        // raises `IllegalStateException` instead of returning false.
        try {
            source.setResult("again");
            fail("a second setResult must throw");
        } catch (IllegalStateException expected) {
        }
        assertTrue(source.task.isSuccessful());
        assertEquals("first", source.task.result);
        assertNull(source.task.exception);
    }

    @Test
    public void listenersRunOnTheirExecutorAndOnlyForTheirOutcome() {
        QueueExecutor executor = new QueueExecutor();
        List<String> calls = new ArrayList<>();
        Task task = new Task();
        // Each dispatcher is typed by the listener interface it wraps, and that type decides the
        // outcome it reacts to.
        task.listeners.add(new ListenerDispatcher(executor, (OnSuccessListener) result -> calls.add("success " + result)));
        task.listeners.add(new ListenerDispatcher(executor, (OnFailureListener) exc -> calls.add("failure " + exc.getMessage())));
        task.listeners.add(new ListenerDispatcher(executor, (OnCanceledListener) () -> calls.add("canceled")));
        task.addOnCompleteListener(executor, t -> calls.add("complete " + (t == task)));

        task.setException(new IOException("boom"));
        assertTrue("nothing runs before the executor does", calls.isEmpty());
        executor.run();
        // For a failed task, the success and canceled dispatchers are skipped and the rest run in
        // the order they were added. The complete listener gets the very task it was added to, so
        // it records true.
        assertEquals(List.of("failure boom", "complete true"), calls);

        calls.clear();
        Task ok = new Task();
        ok.listeners.add(new ListenerDispatcher(executor, (OnSuccessListener) result -> calls.add("success " + result)));
        ok.listeners.add(new ListenerDispatcher(executor, (OnFailureListener) exc -> calls.add("failure")));
        ok.setResult(5);
        executor.run();
        // A result of 5 reaches only the success listener, as "success 5".
        assertEquals(List.of("success 5"), calls);

        // a listener added after completion still runs, here on the main thread
        Thread[] ranOn = new Thread[1];
        ok.addOnCompleteListener(Tasks.mainExecutor, t -> ranOn[0] = Thread.currentThread());
        // The listener is posted to the main looper, so it runs only when that looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void continuationTaskTakesTheOutcome() {
        Task source = new Task();
        Task derived = new Task();
        // Kind 0 makes the continuation's return value the derived task's result: "a" becomes
        // "a!".
        source.listeners.add(new TaskListenerAdapter(DIRECT, t -> ((Task) t).result + "!", derived, 0));
        source.setResult("a");
        assertEquals("a!", derived.result);

        Task failing = new Task();
        Task failed = new Task();
        IOException io = new IOException("read");
        // An exception thrown by the continuation becomes the derived task's exception as the same
        // instance, not a wrapped one.
        failing.listeners.add(new TaskListenerAdapter(DIRECT, t -> { throw io; }, failed, 0));
        failing.setResult("x");
        assertSame(io, failed.exception);

        Task canceledSource = new Task();
        Task canceled = new Task();
        canceledSource.listeners.add(new TaskListenerAdapter(DIRECT, t -> "unused", canceled, 0));
        // Canceling the source cancels the derived task as well.
        canceledSource.trySetCanceled();
        assertTrue(canceled.canceled);

        // kind != 0: the continuation returns a task, whose later outcome is taken
        Task inner = new Task();
        Task outer = new Task();
        Task chained = new Task();
        outer.listeners.add(new TaskListenerAdapter(DIRECT, t -> inner, chained, 1));
        outer.setResult("go");
        // Because the continuation returned `inner`, `chained` stays incomplete until `inner`
        // completes and then takes its result.
        assertFalse(chained.complete);
        inner.setResult("inner");
        assertEquals("inner", chained.result);

        // success continuation (ListenerDispatcher kind 4)
        Task start = new Task();
        Task next = new Task();
        start.listeners.add(new ListenerDispatcher(DIRECT, result -> {
            Task t = new Task();
            t.setResult(((Integer) result) * 2);
            return t;
        }, next));
        // 21 goes to the success continuation, which returns a task completed with 42, and `next`
        // takes that 42.
        start.setResult(21);
        assertEquals(42, next.result);
    }

    @Test
    public void groupReportsHowManyTasksFailed() {
        Task group = new Task();
        // The listener waits for three reports before completing `group`.
        TaskGroupListener listener = new TaskGroupListener(3, group);
        IOException last = new IOException("second");
        listener.onFailure(new IOException("first"));
        listener.onSuccess("ok");
        // After two of the three reports (one failure, one success) the group is still open.
        assertFalse(group.complete);
        listener.onFailure(last);
        assertTrue(group.exception instanceof ExecutionException);
        assertEquals("2 out of 3 underlying tasks failed", group.exception.getMessage());
        // The third report closes the group: two failures out of three give an
        // `ExecutionException` whose message carries the counts and whose cause is the exception
        // from the last failure reported.
        assertSame(last, group.exception.getCause());
    }

    @Test
    public void groupFailureBeatsCancelAndCancelBeatsSuccess() {
        Task both = new Task();
        TaskGroupListener failedAndCanceled = new TaskGroupListener(2, both);
        failedAndCanceled.onCanceled();
        failedAndCanceled.onFailure(new IOException("x"));
        assertFalse(both.canceled);
        // A failure outranks a cancel, so the group fails with one failure counted out of two, and
        // it is not marked canceled.
        assertEquals("1 out of 2 underlying tasks failed", both.exception.getMessage());

        Task canceled = new Task();
        TaskGroupListener canceledAndOk = new TaskGroupListener(2, canceled);
        canceledAndOk.onSuccess("ok");
        canceledAndOk.onCanceled();
        // One cancel among successes makes the group canceled.
        assertTrue(canceled.canceled);

        Task ok = new Task();
        TaskGroupListener allOk = new TaskGroupListener(2, ok);
        allOk.onSuccess(1);
        allOk.onSuccess(2);
        assertTrue(ok.isSuccessful());
        // When every task succeeds, the group succeeds with a null result, not the values the
        // tasks reported.
        assertNull(ok.result);
    }

    @Test
    public void sourceTiedToAnotherTaskCompletesWhenItDoes() {
        ActionDispatcher token = new ActionDispatcher(0);
        TaskCompletionSource source = new TaskCompletionSource(token);
        assertFalse(source.task.complete);
        ((Task) token.target).trySetResult(null);
        // That cancellation arrives through the main looper, so it is seen only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(source.task.complete);
        assertTrue(source.task.canceled);
    }
}
