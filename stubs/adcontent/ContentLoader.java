package adcontent;

import com.google.android.gms.internal.ads.ContentFetcher;

/** Stand-in for the Mobile Ads content loader (not served here): enabled, loaded and fresh states and its fetcher. */
public class ContentLoader {
    public final Object lock = new Object();
    public boolean enabled;
    public ContentFetcher fetcher;
    public long loadedAt;
    public long maxAgeMillis = 60_000L;

    public boolean isLoaded() {
        return loadedAt > 0;
    }

    public boolean isFresh() {
        return System.currentTimeMillis() - loadedAt < maxAgeMillis;
    }
}
