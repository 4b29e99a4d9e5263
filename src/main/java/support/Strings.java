package support;

/**
 * Small string helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** Returns prefix followed by the decimal value, e.g. concat(7, "Unknown Priority for value "). */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
