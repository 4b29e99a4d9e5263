package settings;

import com.google.android.gms.internal.ads.S7;

/** Stand-in for the Mobile Ads client flag store under another name: reads the same store as m2.s_2. */
public final class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    private AdsSettings() {}

    public static final class Flags {
        public Object get(S7 flag) {
            return m2.s_2.d.c.a(flag);
        }
    }
}
