package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads client flag definition (not served here): a key and its default value. */
public final class ClientFlag {
    public final String key;
    public final Object defaultValue;

    public ClientFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
