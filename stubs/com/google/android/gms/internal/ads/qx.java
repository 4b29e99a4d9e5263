package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads future callback (not served here): p on success, q on failure. */
public interface qx {
    void p(Object result);

    void q(Throwable error);
}
