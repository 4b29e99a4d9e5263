/*
 * Callback that receives a completed task as a plain Object, so implementers cast it themselves.
 */
package app.tasks;

public interface CompleteListener {
    void onComplete(Object task);
}
