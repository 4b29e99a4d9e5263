package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the Google Mobile Ads AdLoader (not served here): loadAd delivers one local stand-in
 * native ad to the listener on the main thread, as the real loader delivers a loaded ad.
 */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
    }

    public void loadAd(AdRequest request) {
        final NativeAd.OnNativeAdLoadedListener listener = nativeAdListener;
        if (listener == null) {
            return;
        }
        final NativeAd ad = new StandInNativeAd("Test Ad (" + adUnitId + ")");
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(ad));
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The local ad: a headline and plain colour drawables for its icon, media and AdChoices logo. */
    private static final class StandInNativeAd extends NativeAd {
        private final String headline;
        private final NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(Color.GRAY));
        private final NativeAd.Image logo = new NativeAd.Image(new ColorDrawable(Color.LTGRAY));
        private final com.google.android.gms.ads.MediaContent media =
                new com.google.android.gms.ads.MediaContent(new ColorDrawable(Color.DKGRAY));

        StandInNativeAd(String headline) {
            this.headline = headline;
        }

        @Override public String getHeadline() { return headline; }
        @Override public NativeAd.Image getIcon() { return icon; }
        @Override public com.google.android.gms.ads.MediaContent getMediaContent() { return media; }
        @Override public NativeAd.AdChoicesInfo getAdChoicesInfo() { return new NativeAd.AdChoicesInfo(logo); }
    }
}
