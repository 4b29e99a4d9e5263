package app.core;

/** Stand-in for the analytics flag supplier interface (Firebase measurement, not served here). */
public interface FlagValueProvider {
    Object getFlagValue();
}
