// Stand-in for AndroidX appcompat's menu presenter holder (its menu and callback).
package widget;

import menu.MenuCallback;
import menu.MenuTree;

public class Holder {
    public MenuTree menu;
    public MenuCallback callback;
}
