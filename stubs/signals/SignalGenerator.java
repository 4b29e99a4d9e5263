package signals;

import android.content.Context;

import com.google.android.gms.internal.ads.FutureCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Mobile Ads signal generator (not served here): initializeWebView runs the given initialisation
 * and reports its outcome to callback (p on success, q on failure).
 */
public class SignalGenerator {
    public final Context context;
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final Callable<Object> webViewInit;
    public FutureCallback callback;

    public SignalGenerator(Context context, Callable<Object> webViewInit) {
        this.context = context;
        this.webViewInit = webViewInit;
    }

    public void initializeWebView() {
        Object result;
        try {
            result = webViewInit.call();
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess(result);
    }
}
