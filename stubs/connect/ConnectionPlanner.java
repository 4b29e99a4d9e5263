package connect;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Stand-in for OkHttp 5's internal RealRoutePlanner (not in OkHttp 4.12): hands out the deferred attempts first,
 * then the planned ones, for one call.
 */
public class ConnectionPlanner implements Planner {
    public final Call call;
    public final Deque<Attempt> deferred = new ArrayDeque<>();
    private final Iterator<Attempt> planned;

    public ConnectionPlanner(Call call, List<Attempt> attempts) {
        this.call = call;
        this.planned = attempts.iterator();
    }

    public Attempt nextAttempt() throws IOException {
        Attempt next = deferred.pollFirst();
        if (next != null) return next;
        if (planned.hasNext()) return planned.next();
        throw new IOException("exhausted all routes");
    }

    /** Whether another attempt is left (failedConnection is not used by this stand-in). */
    public boolean hasMore(PooledConnection failedConnection) {
        return !deferred.isEmpty() || planned.hasNext();
    }

    /** One connection attempt (OkHttp's RoutePlanner.Plan). */
    public interface Attempt {
        boolean isReady();

        Result connect();

        Result completeConnect();

        PooledConnection finish();
    }

    /** The outcome of a step: a follow-up attempt, a failure, or neither (OkHttp's ConnectResult). */
    public static final class Result {
        public final Attempt next;
        public final Throwable failure;

        public Result(Attempt next, Throwable failure) {
            this.next = next;
            this.failure = failure;
        }
    }
}
