package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Mobile Ads executors (not served here): background is a pool of daemon threads. */
public final class AdExecutors {
    public static final Executor background = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "AdBackground");
        thread.setDaemon(true);
        return thread;
    });

    private AdExecutors() {}
}
