package app.core;

/** Stand-in for the analytics flag definitions (Firebase measurement, not served here). */
public final class Flags {
    /** How long a stored deep link stays valid, in milliseconds. */
    public static final LongFlag deepLinkExpiry = new LongFlag("deep_link_expiry_ms", 30L * 60 * 1000);

    private Flags() {}

    public static final class LongFlag {
        public final String name;
        public final long defaultValue;

        public LongFlag(String name, long defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }
}
