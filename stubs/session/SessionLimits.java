// Stand-in for Firebase Crashlytics Settings.SessionData (crashlytics is not served); also named
// support.AdSize in the first commit (AdConfig's import points here).
package session;

/**
 * Session limits of the settings: how many custom exception events and complete sessions are kept.
 */
public final class SessionLimits {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionLimits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
