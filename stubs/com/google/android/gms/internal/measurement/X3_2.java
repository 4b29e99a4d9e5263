package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class X3_2 {
    public static final FlagSupplier<FlagSupplier<Y3_2>> z = new FlagSupplier<>(new FlagSupplier<>(new Y3_2()));
}
