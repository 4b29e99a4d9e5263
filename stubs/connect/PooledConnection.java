package connect;

/** Stand-in for OkHttp's internal RealConnection: a connection made to one route. */
public class PooledConnection {
    public final String route;

    public PooledConnection(String route) {
        this.route = route;
    }
}
