// Stand-in for Firebase Crashlytics Settings.FeatureFlagData (crashlytics is not served; the name
// sits in the ads package in the first commit).
package com.google.android.gms.internal.ads;

/**
 * Feature flags of the settings: collect reports, collect ANRs, collect build ids.
 */
public final class C1_2 {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public C1_2(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
