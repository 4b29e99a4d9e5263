package adutil;

/** Stand-in for the Mobile Ads client logger under another name (the same logger as q2.i_2 and adutil.Logger). */
public final class AdLog {
    private AdLog() {}

    public static void info(String message) {
        q2.i_2.d(message);
    }

    public static void warn(String message, Throwable error) {
        q2.i_2.j(message, error);
    }
}
