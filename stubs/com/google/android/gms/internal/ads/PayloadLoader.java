package com.google.android.gms.internal.ads;

import android.content.Context;

import callback.LoadCallback;

/** Stand-in for the Mobile Ads loader (not served here): load(callback) delivers the request payload. */
public class PayloadLoader {
    private final Context context;
    private final int format;
    private final Object payload;

    public PayloadLoader(Context context, int format, Object payload) {
        this.context = context;
        this.format = format;
        this.payload = payload;
    }

    public void load(LoadCallback callback) {
        callback.onLoaded(payload);
    }
}
