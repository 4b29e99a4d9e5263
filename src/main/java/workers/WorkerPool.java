package workers;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed pool of background worker threads (daemon threads, so they never keep the process up).
 */
public final class WorkerPool implements Executor {
    private final ExecutorService pool;

    public WorkerPool(int size) {
        AtomicInteger count = new AtomicInteger();
        this.pool = Executors.newFixedThreadPool(size, runnable -> {
            Thread thread = new Thread(runnable, "WorkerPool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable command) {
        this.pool.execute(command);
    }
}
