package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads static flag (not served here): b.s() tells whether content fetching is allowed. */
public final class r8 {
    public static final r8 b = new r8(Boolean.TRUE);

    private volatile Object value;

    private r8(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
