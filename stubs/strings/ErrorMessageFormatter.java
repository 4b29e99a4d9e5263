package strings;

/** Stand-in for R8's outlined string concatenations. */
public final class ErrorMessageFormatter {
    private ErrorMessageFormatter() {}

    public static String surround(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
