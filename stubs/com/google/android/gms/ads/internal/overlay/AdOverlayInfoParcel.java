package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Mobile Ads overlay description (not served here), with the obfuscated field names the code uses:
 * I = overlay type (4 = app-open), A = its listener, z = click listener, S = overlay hook, B = activity holder,
 * y = launch info, G = launch listener, O = tracking, K = version info.
 */
public class AdOverlayInfoParcel implements Parcelable {
    public int I;
    public Object A;
    public ClickListener z;
    public OverlayHook S;
    public ActivityHolder B;
    public LaunchInfo y;
    public Object G;
    public Object O;
    public VersionInfo K = new VersionInfo();

    public interface ClickListener {
        void onAdClicked();
    }

    public interface OverlayHook {
        void E();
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
        dest.writeInt(I);
        dest.writeInt(K.useClientJar ? 1 : 0);
    }
}
