package settings;

import com.google.android.gms.internal.ads.ClientFlag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Mobile Ads client flag store (not served here): instance is the store, flags its values. */
public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    private AdsSettings() {}

    public static final class Flags {
        private final Map<String, Object> values = new ConcurrentHashMap<>();

        /** The flag's value: the one set for it, else its default. */
        public Object get(ClientFlag flag) {
            Object value = values.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }

        /** Sets a flag's value (the served SDK takes these from its downloaded config). */
        public void set(ClientFlag flag, Object value) {
            values.put(flag.key, value);
        }
    }
}
