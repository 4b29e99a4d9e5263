package references;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cleanup.CleanupRef;

/**
 * Stand-in for Glide's ActiveResources (its reference queue and cleanup are package-private): active resources by key,
 * dropped when their weak reference is cleared; isShutdown ends the cleanup loop.
 */
public class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, CleanupRef> active = new ConcurrentHashMap<>();
    public volatile boolean isShutdown;

    public void activate(Object key, Object resource) {
        active.put(key, new CleanupRef(key, resource, queue));
    }

    public void cleanUp(CleanupRef ref) {
        active.remove(ref.key, ref);
    }
}
