// Stand-in for Glide's RequestManager as its add-listener runnable sees it (c is its lifecycle).
package libs.glide;

import com.bumptech.glide.manager.LifecycleListener;
import java.util.HashSet;
import java.util.Set;

public class ManagedRequests implements LifecycleListener {
    public final RequestLifecycle c;

    public ManagedRequests(RequestLifecycle c) {
        this.c = c;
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

    /** Stand-in for Glide's Lifecycle: f adds a listener. */
    public static class RequestLifecycle {
        public final Set<LifecycleListener> listeners = new HashSet<>();

        public void f(LifecycleListener listener) {
            listeners.add(listener);
        }
    }
}
