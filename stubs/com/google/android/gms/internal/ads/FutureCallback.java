package com.google.android.gms.internal.ads;

/** Stand-in for the Mobile Ads future callback (not served here): told the outcome of a future. */
public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
