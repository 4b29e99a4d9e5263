package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class H3_2 {
    public static final FlagValue a = new FlagValue("H3_2.a", Boolean.TRUE);
}
