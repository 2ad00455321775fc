// Stand-in for AndroidX appcompat's MenuItemHoverListener.
package widget;

import android.view.MenuItem;
import menu.MenuEntry;
import menu.MenuTree;

public interface MenuHoverListener {
    /**
     * AndroidX's MenuItemHoverListener takes a MenuItem here, as its onItemHoverExit does, where
     * this stub takes a MenuEntry.
     */
    void onItemHoverEnter(MenuTree menu, MenuEntry item);

    void onItemHoverExit(MenuTree menu, MenuItem item);
}
