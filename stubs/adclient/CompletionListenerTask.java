package adclient;

import com.google.android.gms.internal.ads.RemoteInitializationListener;

/** Stand-in for the Mobile Ads initialiser holding its completion listener (not served here). */
public class CompletionListenerTask {
    public RemoteInitializationListener completionListener;

    public CompletionListenerTask(RemoteInitializationListener completionListener) {
        this.completionListener = completionListener;
    }
}
