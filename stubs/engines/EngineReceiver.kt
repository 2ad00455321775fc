/*
 * Stand-in part that the engine stand-ins share (openvpn.OpenVpnEngine, v2ray.V2RayEngine,
 * com.solrotia.AlnolixService): an engine runs as its own service beside the app and, while it
 * runs, follows the app's "DT_ACTION_SERVICE" messages. It answers MSG_REGISTER_CLIENT with the
 * engine's state, as DtVpnService's receiver answers it, and MSG_STATE_STOP by stopping the engine
 * and reporting MSG_STATE_DISCONNECTED to the app.
 */
package engines

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.message.ServiceMessage

class EngineReceiver(
    private val context: Context,
    private val state: () -> String,
    private val stop: () -> Unit,
) : BroadcastReceiver() {
    init {
        ContextCompat.registerReceiver(context, this, IntentFilter("DT_ACTION_SERVICE"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (ServiceMessage.fromCode(intent.getIntExtra("key", 0))) {
            ServiceMessage.MSG_REGISTER_CLIENT -> when (state()) {
                "CONNECTED" -> ServiceMessage.MSG_STATE_RUNNING
                "CONNECTING" -> ServiceMessage.MSG_STATE_STARTING
                else -> ServiceMessage.MSG_STATE_NOT_RUNNING
            }.broadcast(context, "")

            ServiceMessage.MSG_STATE_STOP -> {
                close()
                stop()
                ServiceMessage.MSG_STATE_DISCONNECTED.broadcast(context, "")
            }

            else -> {}
        }
    }

    /** Reports the engine's connect to the app. */
    fun connected() = ServiceMessage.MSG_STATE_CONNECTED.broadcast(context, "")

    /** The engine no longer runs: it stops answering. */
    fun close() {
        runCatching { context.unregisterReceiver(this) }
    }
}
