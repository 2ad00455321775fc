// Stand-in for AndroidX databinding's WeakListener reference.
package binding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CleanableReference extends WeakReference<Object> {
    public CleanableReference(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }

    public void cleanUp() {
        clear();
    }
}
