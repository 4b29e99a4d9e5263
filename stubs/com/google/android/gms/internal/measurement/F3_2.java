package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class F3_2 {
    public static final FlagSupplier<FlagSupplier<G3_2>> z = new FlagSupplier<>(new FlagSupplier<>(new G3_2()));
}
