package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads client flag definitions (not served here): the flags the app reads, with their
 * defaults. Values are read through settings.AdsSettings.instance.flags.get(flag).
 */
public final class ClientFlags {
    /** Initialise the SDK on a background thread. */
    public static final ClientFlag initOnBgThread = new ClientFlag("init_on_bg_thread", Boolean.TRUE);
    /** Keep the ad unit id out of the overlay session id. */
    public static final ClientFlag sessionIdOff = new ClientFlag("session_id_off", Boolean.FALSE);
    /** Retry the signal-collection webview initialisation. */
    public static final ClientFlag webViewInitRetry = new ClientFlag("webview_init_retry", Boolean.FALSE);
    /** Maximum number of those retries. */
    public static final ClientFlag webViewInitMaxRetries = new ClientFlag("webview_init_max_retries", Integer.valueOf(3));
    /** Load ads on the background executor. */
    public static final ClientFlag loadOnBgThread = new ClientFlag("bg_thread", Boolean.FALSE);
    /** Start overlay activities through the tracked launcher. */
    public static final ClientFlag trackedStart = new ClientFlag("tracked_start", Boolean.FALSE);
    /** Record the initial press of a touch on an ad view. */
    public static final ClientFlag recordPress = new ClientFlag("record_press", Boolean.FALSE);

    private static volatile Context context;

    private ClientFlags() {}

    /** Makes the flags ready for this process (the served SDK reads them from its stored config). */
    public static void initialize(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
