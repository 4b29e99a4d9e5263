package runtime;

/** Stand-in for a Mobile Ads latency listener (not served here): a duration record. */
public interface DurationListener {
    void recordDuration(int eventType, long startTime);
}
