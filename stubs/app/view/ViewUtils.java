// Stand-in for AndroidX core's ViewCompat view-property animator cache.
package app.view;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewUtils {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewUtils() {
    }
}
