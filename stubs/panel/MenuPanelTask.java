// Stand-in for AndroidX appcompat's ToolbarActionBar menu-populating runnable (its window callback and menu).
package panel;

import android.view.Menu;
import android.view.Window;

public class MenuPanelTask {
    public final Window.Callback windowCallback;
    private final Menu menu;

    public MenuPanelTask(Window.Callback windowCallback, Menu menu) {
        this.windowCallback = windowCallback;
        this.menu = menu;
    }

    public Menu obtainMenu() {
        return menu;
    }
}
