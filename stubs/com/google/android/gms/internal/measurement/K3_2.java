package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class K3_2 {
    public static final FlagValue f = new FlagValue("K3.f", "");
    public static final FlagValue d = new FlagValue("K3.d", 10L);
}
