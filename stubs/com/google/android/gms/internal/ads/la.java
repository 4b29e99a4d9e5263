package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/** Stand-in for the Mobile Ads remote initialisation-complete listener (not served here): M2 gets the statuses. */
public interface la {
    void M2(List statuses) throws RemoteException;
}
