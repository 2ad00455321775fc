// Stand-in for Glide's RequestManager as its add-listener runnable sees it (lifecycle is its lifecycle).
package libs.glide;

import com.bumptech.glide.manager.LifecycleListener;
import java.util.HashSet;
import java.util.Set;

public class ManagedRequests implements LifecycleListener {
    public final RequestLifecycle lifecycle;

    public ManagedRequests(RequestLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /** Stand-in for Glide's Lifecycle. */
    public static class RequestLifecycle {
        public final Set<LifecycleListener> listeners = new HashSet<>();

        public void addListener(LifecycleListener listener) {
            listeners.add(listener);
        }
    }
}
