// Stand-in for AndroidX appcompat's AlertController.RecycleListView (the list of an alert dialog; not public there).
package alert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RecycleListView extends ListView {
    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
