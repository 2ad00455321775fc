// Stand-in for AndroidX fragment's DialogFragment dismiss runnable (its dialog and listener).
package fragment;

import android.app.Dialog;
import android.content.DialogInterface;

public class FragmentDismissTask {
    public final Dialog dialog;
    public final DialogInterface.OnDismissListener dismissListener;

    public FragmentDismissTask(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }
}
