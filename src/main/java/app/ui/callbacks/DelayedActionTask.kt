package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import app.content.MainViewModel
import app.content.ResetAirplaneModeToggleTask
import com.quatanix.presentation.ui.MainActivity
import network.NetworkUtils
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A Timer's task. Kind 0, MainActivity's tick: the local network's name and IPv4 address for the
 * main screen ("{NETWORK}: {IP}"), empty when there is none. Kind 1 ends the airplane-mode toggle by
 * resetting the toggle request (ResetAirplaneModeToggleTask, on the main thread).
 */
class DelayedActionTask(private val target: Any, private val kind: Int) : TimerTask() {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 0) {
            val activity = target as MainActivity
            val (name, address) = NetworkUtils.localAddresses().firstOrNull() ?: ("" to "")
            activity.runOnUiThread {
                // Set only on a change, so the status card is not redrawn every second.
                val model = activity.mainViewModel
                if (model.networkName.value != name) model.networkName.value = name
                if (model.localIp.value != address) model.localIp.value = address
            }
        } else if (kind == 1) {
            val viewModel = target as MainViewModel
            viewModel.viewModelScope.launch(Dispatchers.Main, block = ResetAirplaneModeToggleTask(viewModel, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
