// Stand-in for Firebase Crashlytics CurrentTimeProvider (crashlytics is not served); also named
// jsonio.JsonReader in the first commit (AdParser's import points here).
package timing;

/**
 * The clock the settings parser reads, so that the expiry can be computed from an injected time.
 */
public interface TimeProvider {
    long getCurrentTimeMillis();
}
