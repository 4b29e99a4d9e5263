package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class j3_2 {
    public static final FlagValue a = new FlagValue("j3_2.a", Boolean.TRUE);
}
