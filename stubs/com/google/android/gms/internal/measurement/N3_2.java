package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class N3_2 {
    public static final FlagValue f = new FlagValue("N3.f", Boolean.TRUE);
    public static final FlagValue g = new FlagValue("N3.g", Boolean.FALSE);
}
