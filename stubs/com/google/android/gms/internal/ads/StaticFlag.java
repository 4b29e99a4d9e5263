package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads static (build-time) flags (not served here): each holds one value read by value(). */
public final class StaticFlag {
    /** Initialise on the first background executor. */
    public static final StaticFlag initOnFirstExecutor = new StaticFlag(Boolean.TRUE);
    /** Initialise on the second background executor. */
    public static final StaticFlag initOnSecondExecutor = new StaticFlag(Boolean.FALSE);
    /** Load ads in the background. */
    public static final StaticFlag loadInBackground = new StaticFlag(Boolean.FALSE);
    /** Whether content fetching is allowed. */
    public static final StaticFlag contentFetching = new StaticFlag(Boolean.TRUE);

    private final Object value;

    private StaticFlag(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
