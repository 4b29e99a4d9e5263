package com.google.android.gms.internal.ads;

import m2.J0_2;

/**
 * Stand-in for the Mobile Ads initialisation-complete listener (not served here). Kind 1 is the settings
 * manager's own listener: on completion it marks the manager initialised.
 */
public final class im {
    public final int a;
    public final J0_2 b;

    public im(int kind, J0_2 manager) {
        this.a = kind;
        this.b = manager;
    }

    /** Called once initialisation has completed. */
    public void a() {
        if (a == 1) {
            synchronized (b.a) {
                b.c = false;
                b.d = true;
            }
        }
    }
}
