package adclient;

import com.google.android.gms.internal.ads.la;

/** Stand-in for the Mobile Ads initialiser holding its completion listener (not served here). */
public class CompletionListenerTask {
    public la completionListener;

    public CompletionListenerTask(la completionListener) {
        this.completionListener = completionListener;
    }
}
