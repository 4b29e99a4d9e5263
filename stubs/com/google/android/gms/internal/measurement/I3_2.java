package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class I3_2 {
    public static final FlagSupplier<K3_2> z = new FlagSupplier<>(new K3_2());
}
