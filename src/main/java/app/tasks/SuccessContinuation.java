package app.tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

/**
 * Turns a result into a follow-on task; may throw while building it.
 */
public interface SuccessContinuation {
    Task continueWithTask(Object result) throws InterruptedException, ExecutionException, JSONException;
}
