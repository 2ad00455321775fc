// Stand-in for AndroidX appcompat's AlertController (the parts of an alert dialog its builder fills).
package alert;

import androidx.appcompat.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class DialogController {
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    /**
     * These three layouts are fixed here, whereas appcompat reads them from the dialog theme's
     * AlertDialog attributes.
     */
    public int listLayout = R.layout.abc_select_dialog_material;
    public int listItemLayout = R.layout.select_dialog_item_material;
    public int singleChoiceItemLayout = R.layout.select_dialog_singlechoice_material;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;
}
