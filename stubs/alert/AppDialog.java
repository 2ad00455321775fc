// Stand-in for AndroidX appcompat's AlertDialog as its builder makes it (a dialog with an alert controller).
package alert;

import android.content.Context;
import android.util.TypedValue;
import androidx.appcompat.app.AppCompatDialog;

public class AppDialog extends AppCompatDialog {
    public final DialogController controller = new DialogController();

    public AppDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    /** The given theme, or the context theme's alertDialogTheme when it is 0. */
    public static int resolveTheme(Context context, int theme) {
        if (((theme >>> 24) & 0xFF) >= 1) {
            return theme;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }
}
