package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class q3 {
    public static final FlagSupplier<FlagSupplier<r3_2>> z = new FlagSupplier<>(new FlagSupplier<>(new r3_2()));
}
