package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class Y2 {
    public static final FlagSupplier<a3> z = new FlagSupplier<>(new a3());
}
