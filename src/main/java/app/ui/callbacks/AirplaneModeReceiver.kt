/*
 * Broadcast receiver tied to one MainActivity whose integer kind picks the reaction. Kind 0 copies
 * the system airplane-mode setting into the main view model's airplaneMode value; any other kind
 * asks the content view model to reload categories and then configs.
 */
package app.ui.callbacks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.quatanix.presentation.ui.MainActivity

/** Mirrors the airplane-mode setting (kind 0) or reloads categories and configs. */
class AirplaneModeReceiver(
    val activity: MainActivity,
    val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val tunnelViewModel = activity.mainViewModel
                // A missing setting reads as 0 and counts as off; any nonzero value counts as on.
                val enabled = Settings.System.getInt(activity.contentResolver, "airplane_mode_on", 0) != 0
                tunnelViewModel.airplaneMode.value = enabled
            }

            else -> {
                activity.contentViewModel.loadCategories()
                activity.contentViewModel.loadConfigs()
            }
        }
    }
}
