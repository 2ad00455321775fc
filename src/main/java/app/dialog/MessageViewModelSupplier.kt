/*
 * Function object that fetches one activity-scoped view model for an AssistantDialogFragment,
 * chosen by index.
 */
package app.dialog

import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.interop.activityViewModel

class MessageViewModelSupplier(
    val owner: AssistantDialogFragment,
    val index: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        // 0 gives AppConfigViewModel and 1 gives TextViewModel; any other index gives
        // MainViewModel, returned as Any?.
        return when (index) {
            0 -> owner.activityViewModel(AppConfigViewModel::class)
            1 -> owner.activityViewModel(TextViewModel::class)
            else -> owner.activityViewModel(MainViewModel::class)
        }
    }
}
