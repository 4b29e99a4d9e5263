package connect;

/** Stand-in for OkHttp 5's internal RoutePlanner (not in OkHttp 4.12). */
public interface Planner {
}
