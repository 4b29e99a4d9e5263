package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class L3_2 {
    public static final FlagSupplier<N3_2> z = new FlagSupplier<>(new N3_2());
}
