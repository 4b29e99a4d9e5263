package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag-group supplier, not served here: y is the supplied value. */
public final class FlagSupplier<T> {
    public final T y;

    public FlagSupplier(T y) {
        this.y = y;
    }

    public T get() {
        return y;
    }
}
