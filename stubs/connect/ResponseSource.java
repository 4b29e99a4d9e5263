package connect;

import java.io.IOException;

/** Stand-in for OkHttp 5's internal ExchangeFinder (not in OkHttp 4.12): gives a planner and the next connection. */
public interface ResponseSource {
    Planner getSession();

    PooledConnection readNext() throws IOException;
}
