package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads client flag definitions (not served here): the flags the app reads, with their
 * defaults. Values are read through m2.s_2.d.c.a(flag).
 */
public final class X7 {
    /** Initialise the SDK on a background thread. */
    public static final S7 hb = new S7("init_on_bg_thread", Boolean.TRUE);
    /** Keep the ad unit id out of the overlay session id. */
    public static final S7 yb = new S7("session_id_off", Boolean.FALSE);
    /** Retry the signal-collection webview initialisation. */
    public static final S7 K9 = new S7("webview_init_retry", Boolean.FALSE);
    /** Maximum number of those retries. */
    public static final S7 L9 = new S7("webview_init_max_retries", Integer.valueOf(3));
    /** Load ads on the background executor. */
    public static final S7 ib = new S7("bg_thread", Boolean.FALSE);
    /** Start overlay activities through the tracked launcher. */
    public static final S7 ad = new S7("tracked_start", Boolean.FALSE);
    /** Record the initial press of a touch on an ad view. */
    public static final S7 ba = new S7("record_press", Boolean.FALSE);

    private static volatile Context context;

    private X7() {}

    /** Makes the flags ready for this process (the served SDK reads them from its stored config). */
    public static void a(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
