package m2;

import com.google.android.gms.internal.ads.S7;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Mobile Ads client flag store (not served here): d is the instance, c its flag values. */
public final class s_2 {
    public static final s_2 d = new s_2();

    public final Flags c = new Flags();

    private s_2() {}

    public static final class Flags {
        private final Map<String, Object> values = new ConcurrentHashMap<>();

        /** The flag's value: the one set for it, else its default. */
        public Object a(S7 flag) {
            Object value = values.get(flag.a);
            return value != null ? value : flag.b;
        }

        /** Sets a flag's value (the served SDK takes these from its downloaded config). */
        public void b(S7 flag, Object value) {
            values.put(flag.a, value);
        }
    }
}
