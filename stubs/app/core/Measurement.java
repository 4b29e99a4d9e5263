package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics measurement core (Firebase measurement, not served here): its logger, preferences
 * (deep link and its timestamp), config, worker and suspension state.
 */
public class Measurement {
    public final Logger logger = new Logger();
    public final Prefs prefs = new Prefs();
    public final Config config = new Config();
    public final Worker worker = new Worker();
    public boolean suspended;

    public boolean isSuspended() {
        return suspended;
    }

    public static void requireInitialized(Object component) {
        requirePresent(component);
        if (component instanceof Component && !((Component) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void requirePresent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static class Component {
        public boolean initialized = true;
    }

    public static final class Logger extends Component {
        public final Channel warning = new Channel();
    }

    public static final class Channel {
        public final List<String> messages = Collections.synchronizedList(new ArrayList<>());

        public void log(Object arg, String message) {
            messages.add(message + ", " + arg);
            Log.w("Measurement", message + ", " + arg);
        }
    }

    public static final class Prefs extends Component {
        public final LongPref deepLinkTimestamp = new LongPref();
        public final StringPref deepLink = new StringPref();
    }

    public static final class LongPref {
        private volatile long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class StringPref {
        private volatile String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    /** Flag values: the one set for the flag, else its default. */
    public static final class Config {
        public final Map<String, Long> values = new HashMap<>();

        /**
         * appId is ignored in this stub, so every app gets the same values, whereas the
         * measurement library's config can hold values for each app.
         */
        public long getLong(String appId, Flags.LongFlag flag) {
            Long value = values.get(flag.name);
            return value != null ? value : flag.defaultValue;
        }
    }

    /** The measurement worker: work is expected on the thread that created it unless another is set. */
    public static final class Worker extends Component {
        public volatile Thread thread = Thread.currentThread();

        public void checkOnWorkerThread() {
            if (Thread.currentThread() != thread) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
