package ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Mobile Ads runtime singleton (not served here): holds the
 * error reporter.
 */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Reporter reporter = new Reporter();

    private AdsRuntime() {}

    /** Keeps the reported errors (the served SDK uploads them) and logs them. */
    public static final class Reporter {
        public final List<String> reports = Collections.synchronizedList(new ArrayList<>());

        public void report(String where, Throwable error) {
            reports.add(where + ": " + error);
            Log.w("Ads", where, error);
        }
    }
}
