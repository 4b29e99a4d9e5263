package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/** Stand-in for the Mobile Ads remote initialisation-complete listener (not served here): told the statuses. */
public interface RemoteInitializationListener {
    void onInitializationComplete(List statuses) throws RemoteException;
}
