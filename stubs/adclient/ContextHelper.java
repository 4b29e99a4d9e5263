package adclient;

import android.content.Context;

/** Stand-in for a Mobile Ads per-context helper built after initialisation (not served here). */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
