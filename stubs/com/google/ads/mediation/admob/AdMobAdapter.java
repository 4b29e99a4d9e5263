package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter (Google Mobile Ads, not served here): only its class is used. */
public final class AdMobAdapter {
}
