package hooks;

/** Stand-in for an unidentified library interface merged into NewsFetcher (socket platform hooks). */
public interface SocketPlatformHook {
    void onEvicted(HookTarget target, boolean evicted);

    boolean isSupported(HookTarget target);
}
