package app.dialog

import androidx.fragment.app.Fragment
import app.content.UiEvent

/**
 * Opens a dialog on its view model's event, once per event: kind 5 the alert list
 * (AlertDialogFragment), kind 6 the tools menu (ContentDialogFragment).
 */
class ContentDialogFragmentAction(
    val fragment: Fragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val event = value as UiEvent?
        if (event == null || event.hasBeenHandled) return
        event.contentIfNotHandled()
        when (kind) {
            5 -> (fragment as AlertDialogFragment).dialog
            else -> (fragment as ContentDialogFragment).dialog
        }?.show()
    }
}
