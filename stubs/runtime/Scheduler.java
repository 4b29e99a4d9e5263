package runtime;

/** Stand-in for a Mobile Ads latency listener (not served here): a duration record. */
public interface Scheduler {
    void c(int eventType, long startTime);
}
