package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the analytics flag registry (Firebase measurement, not served here): every defined flag. */
public final class FlagRegistry {
    public static final List<Object> all = new CopyOnWriteArrayList<>();

    private FlagRegistry() {}
}
