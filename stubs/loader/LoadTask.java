package loader;

import android.content.Context;

import callback.LoadCallback;
import com.google.android.gms.internal.ads.PayloadLoader;
import request.RequestParams;

/** Stand-in for the Mobile Ads background load runnable (not served here; kind 23 only): loads through PayloadLoader. */
public class LoadTask implements Runnable {
    private final Context context;
    private final RequestParams params;
    private final LoadCallback callback;
    private final int kind;

    public LoadTask(Context context, RequestParams params, LoadCallback callback, int kind) {
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new PayloadLoader(context, 0, params.payload).load(callback);
    }
}
