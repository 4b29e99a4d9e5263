package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Mobile Ads overlay description (not served here): its overlay type (4 = app-open), the overlay's
 * listener, click listener, overlay hook, activity holder, launch info, launch listener, tracking and version info.
 */
public class AdOverlayInfoParcel implements Parcelable {
    public int overlayType;
    public Object overlayListener;
    public ClickListener clickListener;
    public OverlayHook overlayHook;
    public ActivityHolder activityHolder;
    public LaunchInfo launchInfo;
    public Object launchListener;
    public Object tracking;
    public VersionInfo versionInfo = new VersionInfo();

    public interface ClickListener {
        void onAdClicked();
    }

    public interface OverlayHook {
        void notifyClicked();
    }

    public interface ActivityHolder {
        Activity getActivity();
    }

    public static class LaunchInfo {
        public boolean preferActivityContext;
        public Uri targetUri;
    }

    public static class VersionInfo {
        public boolean useClientJar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayType);
        dest.writeInt(versionInfo.useClientJar ? 1 : 0);
    }
}
