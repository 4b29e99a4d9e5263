package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class Z3_2 {
    public static final FlagValue a = new FlagValue("Z3_2.a", Boolean.FALSE);
}
