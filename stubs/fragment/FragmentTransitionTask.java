// Stand-in for AndroidX fragment's end-of-transition runnable (container, view, animation callback).
package fragment;

import android.view.View;
import android.view.ViewGroup;

public class FragmentTransitionTask {
    public final ViewGroup container;
    public final View view;
    public final AnimationCallback animationCallback;

    public FragmentTransitionTask(ViewGroup container, View view, AnimationCallback animationCallback) {
        this.container = container;
        this.view = view;
        this.animationCallback = animationCallback;
    }

    public interface AnimationCallback {
        void complete();
    }
}
