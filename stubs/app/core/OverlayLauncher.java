package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.OverlayStartListener;

/** Stand-in for the Mobile Ads in-place overlay launcher (not served here): opens the overlay's target address. */
public class OverlayLauncher {
    /** Starts a view of targetUri; false (nothing started) without one. */
    public static boolean launch(Context context, AdOverlayInfoParcel.LaunchInfo overlay, Object listener, Uri targetUri,
                                 OverlayStartListener startListener, Object tracking) {
        if (targetUri == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (startListener != null) {
            startListener.onStarted(intent, tracking);
        }
        return true;
    }
}
