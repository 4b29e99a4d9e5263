package cleanup;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Stand-in for Glide's ActiveResources.ResourceWeakReference (package-private): a weak reference to a resource by key. */
public class CleanupRef extends WeakReference<Object> {
    public final Object key;

    public CleanupRef(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
