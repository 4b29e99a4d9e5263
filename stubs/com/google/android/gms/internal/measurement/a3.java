package com.google.android.gms.internal.measurement;

/** Stand-in for an analytics (Firebase measurement) flag holder, not served here. */
public final class a3 {
    public static final FlagValue s0 = new FlagValue("a3.s0", 500L);
    public static final FlagValue t = new FlagValue("a3.t", 25L);
    public static final FlagValue q = new FlagValue("a3.q", 1000L);
    public static final FlagValue j0 = new FlagValue("a3.j0", 40L);
    public static final FlagValue Y = new FlagValue("a3.Y", "");
    public static final FlagValue w0 = new FlagValue("a3.w0", "");
    public static final FlagValue Z = new FlagValue("a3.Z", 86400000L);
    public static final FlagValue v = new FlagValue("a3.v", 100L);
    public static final FlagValue n0 = new FlagValue("a3.n0", 10L);
}
