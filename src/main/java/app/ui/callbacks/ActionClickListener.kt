package app.ui.callbacks

import android.app.Dialog
import android.view.View

/** A dialog's button: kind 1 (the close button) dismisses the dialog. */
class ActionClickListener(
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> dialog.dismiss()
        }
    }
}
