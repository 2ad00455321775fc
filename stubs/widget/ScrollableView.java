// Stand-in for AndroidX appcompat's view whose drawable-state refresh TaskRunner kind 26 runs.
package widget;

public class ScrollableView {
    public Runnable pendingRunnable;
    public int refreshes;

    public void drawableStateChanged() {
        refreshes++;
    }
}
