package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class n3_2 {
    public static final FlagSupplier<FlagSupplier<o3_2>> z = new FlagSupplier<>(new FlagSupplier<>(new o3_2()));
}
