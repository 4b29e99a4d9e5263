package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads latency listener (not served here): a detailed latency record. */
public interface Ut {
    void i(int eventType, long startTime, String name);
}
