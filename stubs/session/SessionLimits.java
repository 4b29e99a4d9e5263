// Stand-in for Firebase Crashlytics Settings.SessionData (crashlytics is not served).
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
