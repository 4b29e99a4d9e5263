package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads overlay event (not served here): a is the event code, b the ad unit id. */
public class Cu {
    public final int a;
    public final String b;

    public Cu(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
