// Stand-in for the refreshing host that DigestStateHolder.setRefreshing drives (its library is not shown by the callers).
package libs.merged;

public class BottomSheetHost {
    public final Object target;
    public final Controller controller = new Controller();
    public int refreshes;

    public BottomSheetHost(Object target) {
        this.target = target;
    }

    public void refresh() {
        refreshes++;
    }

    public static class Controller {
        public boolean refreshing;

        public void setState(Object target, boolean refreshing) {
            this.refreshing = refreshing;
        }
    }
}
