package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads latency listener (not served here): a detailed latency record. */
public interface LatencyListener {
    void recordLatency(int eventType, long startTime, String name);
}
