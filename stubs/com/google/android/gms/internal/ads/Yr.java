package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads internal source type (not served here); Il.java only names it. */
public final class Yr {
    public Yr() {}
}
