package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads mediation adapter creator (not served here; no adapters). */
public final class AdapterCreator {
    public AdapterCreator() {}
}
