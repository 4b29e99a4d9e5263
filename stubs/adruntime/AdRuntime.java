package adruntime;

/** Stand-in for the Mobile Ads runtime singleton under its other name: the same instance as ads.AdsRuntime. */
public final class AdRuntime {
    public static final ads.AdsRuntime instance = ads.AdsRuntime.instance;

    private AdRuntime() {}
}
