package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads content fetcher (not served here): b() starts a fetch (counted here). */
public class n6_2 {
    public int fetches;

    public void b() {
        fetches++;
    }
}
