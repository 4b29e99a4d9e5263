package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads static (build-time) flags (not served here): each holds one value read by s(). */
public final class x8 {
    /** Initialise on the first background executor. */
    public static final x8 a = new x8(Boolean.TRUE);
    /** Initialise on the second background executor. */
    public static final x8 b = new x8(Boolean.FALSE);
    /** Load ads in the background. */
    public static final x8 j = new x8(Boolean.FALSE);

    private final Object value;

    private x8(Object value) {
        this.value = value;
    }

    public Object s() {
        return value;
    }
}
