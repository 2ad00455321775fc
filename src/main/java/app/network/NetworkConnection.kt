package app.network

import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper

/**
 * A tunnel connection that follows the device's network: [NetworkChangeReceiver] holds, releases and
 * reconnects it, and pauses it with a [reason] when the network is lost.
 */
abstract class NetworkConnection : NetworkSource {
    /** The [NetworkChangeReceiver] that follows the network for this connection. */
    @JvmField
    var receiver: BroadcastReceiver? = null

    @JvmField
    var reason: ConnectionReason = ConnectionReason.noNetwork

    /** True while the connection is held; [holdReleaseTask] releases it unless the network returns first. */
    @JvmField
    var onHold = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    abstract val holdReleaseTask: Runnable

    /** Sends one management command, such as "hold release\n". */
    abstract fun sendCommand(command: String)

    /** Restarts the connection on the new network. */
    abstract fun reconnect()

    /** Applies a change of [reason]. */
    abstract fun update()
}
