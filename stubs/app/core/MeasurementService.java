package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the analytics measurement service (Firebase measurement, not served here): its measurement (null
 * until set), a worker scheduler, and the events that reached it.
 */
public class MeasurementService {
    public Measurement measurement;
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Scheduler scheduler = new Scheduler();

    public Scheduler scheduler() {
        return scheduler;
    }

    public void recordEvent(String name, String appId, Bundle params) {
        events.add(name + (params != null ? params.toString() : ""));
    }

    /** Runs posted work in order on one worker thread. */
    public static final class Scheduler {
        private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "Measurement Worker");
            thread.setDaemon(true);
            return thread;
        });

        public Future<?> post(Runnable runnable) {
            return worker.submit(runnable);
        }
    }
}
