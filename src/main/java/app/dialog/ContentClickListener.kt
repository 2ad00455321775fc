package app.dialog

import android.content.Intent
import android.view.View
import action.ActionDispatcher
import app.content.AppConfigViewModel
import app.content.MainViewModel
import app.interop.InteropUtils
import com.mirarex.service.HotSpotService

/**
 * The tools menu's cards. Each closes the menu; 1 to 6 then hand their action on through the view
 * models' events, which the main screen and the clear-data dialog observe: 1 clean the app's data,
 * 2 toggle airplane mode, 3 APN settings, 4 toggle the hotspot proxy, 5 network settings, 6 battery
 * optimisation. 0 is the menu's close icon.
 */
class ContentClickListener(
    val fragment: ContentDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dialog?.dismiss()
        val settings = InteropUtils.activityViewModel(fragment, AppConfigViewModel::class)
        val main = InteropUtils.activityViewModel(fragment, MainViewModel::class)
        when (kind) {
            1 -> ActionDispatcher.dispatch(null, settings.clearDataRequested)
            2 -> ActionDispatcher.dispatch(main.airplaneMode.value != true, main.airplaneModeToggleRequested)
            3 -> ActionDispatcher.dispatch(null, settings.apnSettingsRequested)
            4 -> {
                val context = fragment.requireContext()
                val action = if (HotSpotService.running) "HOTSPOT_STOP_SERVICE" else "HOTSPOT_START_SERVICE"
                context.startService(Intent(context, HotSpotService::class.java).setAction(action))
            }
            5 -> ActionDispatcher.dispatch(null, settings.networkSettingsRequested)
            6 -> ActionDispatcher.dispatch(null, settings.batteryOptimizationRequested)
        }
    }
}
