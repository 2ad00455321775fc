// Stand-in for AndroidX appcompat's MenuBuilder as a panel sees it (a menu whose updates can be held back).
package menu;

import android.view.Menu;

public abstract class MenuBuilderWrapper implements Menu {
    public boolean suspended;

    public void suspendUpdates() {
        suspended = true;
    }

    public void resumeUpdates() {
        suspended = false;
    }
}
