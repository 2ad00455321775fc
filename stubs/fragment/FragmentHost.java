// Stand-in for AndroidX fragment's FragmentManager as its exec-pending-actions runnable sees it.
package fragment;

public class FragmentHost {
    public int executions;

    public boolean executePendingActions(boolean allowStateLoss) {
        executions++;
        return true;
    }
}
