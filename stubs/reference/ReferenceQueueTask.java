// Stand-in for Glide's ActiveResources (the queue of collected resources it releases).
package reference;

import java.lang.ref.ReferenceQueue;
import resource.ResourceReference;

public class ReferenceQueueTask {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public int released;

    public void release(ResourceReference reference) {
        released++;
    }
}
