package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads client flag definition (not served here): a key and its default value. */
public final class S7 {
    public final String a;
    public final Object b;

    public S7(String key, Object defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
}
