/*
 * Callback that maps a finished Task to a result and may throw IOException or JSONException.
 */
package app.tasks;

import java.io.IOException;

import org.json.JSONException;

public interface Continuation {
    Object continueWith(Task task) throws IOException, JSONException;
}
