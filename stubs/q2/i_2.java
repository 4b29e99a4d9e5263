package q2;

import android.util.Log;

/** Stand-in for the Mobile Ads client logger (not served here): writes to logcat. */
public final class i_2 {
    private static final String TAG = "Ads";

    private i_2() {}

    public static void d(String message) {
        Log.i(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
