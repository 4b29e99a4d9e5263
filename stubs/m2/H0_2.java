package m2;

import android.content.Context;

/** Stand-in for a Mobile Ads per-context helper built after initialisation (not served here). */
public final class H0_2 {
    public final Context a;

    public H0_2(Context context) {
        this.a = context;
    }
}
