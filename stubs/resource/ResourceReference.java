// Stand-in for Glide's ActiveResources.ResourceWeakReference.
package resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Keeps no key or resource, unlike Glide's ResourceWeakReference, which holds both besides the
 * weak referent.
 */
public class ResourceReference extends WeakReference<Object> {
    public ResourceReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
