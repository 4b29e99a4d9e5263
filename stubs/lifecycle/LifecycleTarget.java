package lifecycle;

/** Stand-in for an unidentified ads-side object whose handle() runs on this thread. */
public interface LifecycleTarget {
    void handle();
}
