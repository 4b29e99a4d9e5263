package work;

import androidx.work.Logger;

/**
 * Adapter to androidx.work.Logger under the (misleading) name the code uses; Java cannot import androidx.work.Logger
 * there beside adutil.Logger. Forwards to WorkManager's own logger.
 */
public final class AdSize {
    private static final AdSize INSTANCE = new AdSize();

    private AdSize() {}

    public static AdSize get() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        Logger.get().error(tag, message);
    }

    public void debug(String tag, String message) {
        Logger.get().debug(tag, message);
    }

    public void debugThrowable(String tag, String message, Throwable error) {
        Logger.get().debug(tag, message, error);
    }
}
