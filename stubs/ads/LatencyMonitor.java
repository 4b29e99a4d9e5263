/*
 * Keeps each recorded latency in memory as a Record; recordDetailed keeps neither of its two extra
 * arguments.
 */
package ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Mobile Ads latency monitor (not served here): its tracker keeps each recorded latency. */
public class LatencyMonitor {
    public final Tracker tracker = new Tracker();

    public static final class Record {
        public final int eventType;
        public final long elapsedMillis;
        public final String name;

        Record(int eventType, long elapsedMillis, String name) {
            this.eventType = eventType;
            this.elapsedMillis = elapsedMillis;
            this.name = name;
        }
    }

    public static final class Tracker {
        public final List<Record> records = Collections.synchronizedList(new ArrayList<>());

        public void recordDetailed(int eventType, long elapsedMillis, Object extra1, Object extra2, String name) {
            records.add(new Record(eventType, elapsedMillis, name));
        }

        public void recordDuration(int eventType, long elapsedMillis) {
            records.add(new Record(eventType, elapsedMillis, null));
        }
    }
}
