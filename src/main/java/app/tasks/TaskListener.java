package app.tasks;

/**
 * Called with a task once it has completed; decides what (if anything) to dispatch.
 */
public interface TaskListener {
    void onComplete(Task task);
}
