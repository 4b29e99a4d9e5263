package com.google.android.gms.internal.ads;

import adclient.MobileAdsSettingManager;

/**
 * Stand-in for the Mobile Ads initialisation-complete listener (not served here). Kind 1 is the settings
 * manager's own listener: on completion it marks the manager initialised.
 */
public final class InitializationListener {
    public final int kind;
    public final MobileAdsSettingManager manager;

    public InitializationListener(int kind, MobileAdsSettingManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    /** Called once initialisation has completed. */
    public void onInitializationComplete() {
        if (kind == 1) {
            synchronized (manager.lock) {
                manager.isInitializing = false;
                manager.isInitialized = true;
            }
        }
    }
}
