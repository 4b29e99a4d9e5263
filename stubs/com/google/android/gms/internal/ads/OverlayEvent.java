package com.google.android.gms.internal.ads;

/** Stand-in for a Mobile Ads overlay event (not served here): the event code and the ad unit id. */
public class OverlayEvent {
    public final int code;
    public final String adUnitId;

    public OverlayEvent(int code, String adUnitId) {
        this.code = code;
        this.adUnitId = adUnitId;
    }
}
