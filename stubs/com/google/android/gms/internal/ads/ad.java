package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for a Mobile Ads remote listener (not served here): x gets an error code. */
public interface ad {
    void x(int code) throws RemoteException;
}
