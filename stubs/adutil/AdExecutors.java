package adutil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Mobile Ads executors (not served here): two background pools of daemon threads. */
public final class AdExecutors {
    public static final Executor background = pool("AdBackground");
    public static final Executor secondBackground = pool("AdSecondBackground");

    private AdExecutors() {}

    private static ExecutorService pool(String name) {
        return Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
