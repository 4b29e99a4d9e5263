package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** Stand-in for the Google Mobile Ads MediaContent (not served here): the ad's main image. */
public class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
