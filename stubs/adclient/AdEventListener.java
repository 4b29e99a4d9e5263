package adclient;

import android.os.RemoteException;

/** Stand-in for the Mobile Ads remote ad listener (not served here). */
public interface AdEventListener {
    void onFailedToLoad(int errorCode) throws RemoteException;
}
