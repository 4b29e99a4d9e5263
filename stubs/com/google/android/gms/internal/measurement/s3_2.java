package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class s3_2 {
    public static final FlagValue b = new FlagValue("s3_2.b", Boolean.FALSE);
}
