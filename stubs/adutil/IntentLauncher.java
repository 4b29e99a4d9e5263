package adutil;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.OverlayStartListener;

/** Stand-in for the Mobile Ads activity starter (not served here): starts the intent. */
public final class IntentLauncher {
    /** Starts the intent; the tracked form also tells the listener that the activity was started. */
    public static void startActivityTracked(Context context, Intent intent, OverlayStartListener listener, Object tracking) {
        startActivity(context, intent);
        if (listener != null) {
            listener.onStarted(intent, tracking);
        }
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
