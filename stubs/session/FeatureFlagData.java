// Stand-in for Firebase Crashlytics Settings.FeatureFlagData (crashlytics is not served).
package session;

/**
 * Feature flags of the settings: collect reports, collect ANRs, collect build ids.
 */
public final class FeatureFlagData {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureFlagData(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
