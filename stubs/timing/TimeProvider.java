// Stand-in for Firebase Crashlytics CurrentTimeProvider (crashlytics is not served).
package timing;

/**
 * The clock the settings parser reads, so that the expiry can be computed from an injected time.
 */
public interface TimeProvider {
    long getCurrentTimeMillis();
}
