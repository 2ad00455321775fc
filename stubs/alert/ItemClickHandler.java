// Stand-in for AndroidX appcompat's list item click forwarder: hands the click to the builder's listener.
package alert;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickHandler implements AdapterView.OnItemClickListener {
    private final DialogParams params;
    private final DialogController controller;
    public DialogInterface dialog;

    public ItemClickHandler(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.itemClickListener.onClick(dialog, position);
        if (!params.isSingleChoice && dialog != null) {
            dialog.dismiss();
        }
    }
}
