/*
 * Only four asset getters here; the SDK's NativeAd also offers body, call to action, destroy and
 * more.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Google Mobile Ads NativeAd (not served here): the assets the app reads. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract AdChoicesInfo getAdChoicesInfo();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** The AdChoices logo. */
    public static class AdChoicesInfo {
        private final List<Image> images;

        public AdChoicesInfo(Image logo) {
            this.images = Collections.singletonList(logo);
        }

        public List<Image> getImages() {
            return images;
        }
    }
}
