package app.config;

import com.google.android.gms.internal.ads.C1_2;

import session.SessionLimits;

/**
 * Immutable ad settings. The constructor order differs from the field order (duration first, count
 * last), so check positions when calling.
 */
public final class AdConfig {
    public final SessionLimits adSize;
    public final long durationMillis;
    public final C1_2 mediaContent;
    public final double ratio;
    public final double scale;
    public final int count;

    public AdConfig(long durationMillis, SessionLimits adSize, C1_2 mediaContent, double scale, double ratio, int count) {
        this.durationMillis = durationMillis;
        this.adSize = adSize;
        this.mediaContent = mediaContent;
        this.scale = scale;
        this.ratio = ratio;
        this.count = count;
    }
}
