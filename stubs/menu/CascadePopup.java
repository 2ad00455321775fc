// Stand-in for AndroidX appcompat's CascadingMenuPopup (its handler and shown menus).
package menu;

import android.os.Handler;
import java.util.ArrayList;
import java.util.List;

public class CascadePopup {
    public final Handler handler;
    public final List<Object> shownMenus = new ArrayList<>();

    public CascadePopup(Handler handler) {
        this.handler = handler;
    }
}
