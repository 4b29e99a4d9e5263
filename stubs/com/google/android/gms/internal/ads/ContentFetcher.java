package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads content fetcher (not served here): startFetch() starts a fetch (counted here). */
public class ContentFetcher {
    public int fetches;

    public void startFetch() {
        fetches++;
    }
}
