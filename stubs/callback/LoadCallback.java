package callback;

/** Stand-in for the Mobile Ads load callback (not served here): told the loaded ad payload. */
public interface LoadCallback {
    void onLoaded(Object payload);
}
