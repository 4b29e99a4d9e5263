/*
 * Immutable holder for ad settings: a duration in milliseconds, session limits, feature flags, two
 * doubles and a count, all fixed once at construction.
 */
package app.config;

import session.FeatureFlagData;

import session.SessionLimits;

public final class AdConfig {
    public final SessionLimits sessionLimits;
    public final long durationMillis;
    public final FeatureFlagData featureFlags;
    public final double ratio;
    public final double scale;
    public final int count;

    /**
     * The parameter order differs from the field order, and scale comes before ratio, so
     * positional callers must follow this signature.
     */
    public AdConfig(long durationMillis, SessionLimits sessionLimits, FeatureFlagData featureFlags, double scale, double ratio, int count) {
        this.durationMillis = durationMillis;
        this.sessionLimits = sessionLimits;
        this.featureFlags = featureFlags;
        this.scale = scale;
        this.ratio = ratio;
        this.count = count;
    }
}
