// Stand-in for AndroidX core's ListViewAutoScrollHelper as its scroll runnable sees it.
package scroll;

import android.view.View;
import android.widget.ListView;

public class ScrollAnimator {
    public final View hostView;
    public final ListView listView;
    public final ScrollState scrollState = new ScrollState();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ScrollAnimator(ListView listView) {
        this.hostView = listView;
        this.listView = listView;
    }

    /**
     * Any nonzero velocity with a non-empty list animates, while AndroidX also asks whether the
     * list can still scroll that way.
     */
    public boolean shouldAnimate() {
        return scrollState.velocity != 0f && listView.getCount() > 0;
    }
}
