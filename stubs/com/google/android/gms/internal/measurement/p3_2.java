package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class p3_2 {
    public static final FlagValue a = new FlagValue("p3_2.a", Boolean.FALSE);
}
