package com.google.android.gms.internal.ads;

import android.content.Intent;

/** Stand-in for the Mobile Ads overlay-start listener (not served here): remembers the last started intent. */
public class OverlayStartListener {
    public Intent lastIntent;
    public Object lastTracking;

    public void onStarted(Intent intent, Object tracking) {
        lastIntent = intent;
        lastTracking = tracking;
    }
}
