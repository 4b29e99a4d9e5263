package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for a Mobile Ads remote listener (not served here): told an error code. */
public interface RemoteErrorListener {
    void onError(int code) throws RemoteException;
}
