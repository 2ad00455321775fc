// Stand-in for AndroidX fragment's FragmentManager (its pending intent-sender launches and store).
package fragments;

import java.util.ArrayDeque;

public class FragmentHostManager {
    public final ArrayDeque<PendingLaunch> pendingLaunches = new ArrayDeque<>();
    public final FragmentStore store = new FragmentStore();
    public int stateChanges;

    public void notifyStateChanged() {
        stateChanges++;
    }
}
