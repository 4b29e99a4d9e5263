package hooks;

/** Stand-in for an unidentified library type that NewsFetcher's socket hooks receive. */
public interface HookTarget {
}
