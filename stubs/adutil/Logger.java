package adutil;

import android.util.Log;

/** Stand-in for the Mobile Ads client logger (the same logger as q2.i_2 and adutil.AdLog): writes to logcat. */
public final class Logger {
    private Logger() {}

    public static void info(String message) {
        q2.i_2.d(message);
    }

    public static void warn(String message, Throwable error) {
        q2.i_2.j(message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
