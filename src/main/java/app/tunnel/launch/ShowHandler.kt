package app.tunnel.launch

import android.app.Dialog
import android.view.View
import action.ActionDispatcher
import androidx.fragment.app.Fragment
import app.content.AppConfigViewModel
import app.interop.InteropUtils

/**
 * A dialog's confirm button: kind 1 (the clear-data dialog) closes it and posts the confirmation to
 * AppConfigViewModel.clearDataConfirmed, on which the dialog clears the stored data.
 */
class ShowHandler(
    val kind: Int,
    val fragment: Fragment,
    val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                dialog.dismiss()
                ActionDispatcher.dispatch(null, InteropUtils.activityViewModel(fragment, AppConfigViewModel::class).clearDataConfirmed)
            }
        }
    }
}
