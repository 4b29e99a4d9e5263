package app.trace;

// Stack trace filtering API
public interface StackTraceFilter {
    /**
     * Returns the frames to keep. Null and empty input handling is left to implementations.
     */
    StackTraceElement[] filterStackTrace(StackTraceElement[] stackTrace);
}
