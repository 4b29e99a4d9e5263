package adutil;

import android.util.Log;

/** Stand-in for the Mobile Ads client logger (not served here): writes to logcat. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {}

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
