package q2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Mobile Ads executors (not served here): two background executors of daemon threads. */
public final class b_2 {
    public static final Executor a = pool("ads-bg-a");
    public static final Executor b = pool("ads-bg-b");

    private b_2() {}

    private static ExecutorService pool(String name) {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }
}
