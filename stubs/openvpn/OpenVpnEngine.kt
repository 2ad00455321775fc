/*
 * Stand-in for the OpenVPN engine (the OpenVPN process and its management interface), which is
 * not here. It takes the profile that the app builds, reports a state (its connect to the app too),
 * follows the management commands by which NetworkChangeReceiver pauses and resumes it, and the
 * app's messages through engines.EngineReceiver; it moves no traffic.
 */
package openvpn

import android.content.Context
import app.network.NetworkConnection
import engines.EngineReceiver
import logging.Logger
import profile.VpnProfile

class OpenVpnEngine(val profile: VpnProfile, private val logger: Logger, context: Context) : NetworkConnection() {
    @Volatile
    var state = "CONNECTED"
        private set

    private val control = EngineReceiver(context, { state }) {
        close(context)
        report("STOPPED")
    }

    /** The engine no longer follows the app's messages or the network: its NetworkChangeReceiver goes too. */
    private fun close(context: Context) {
        control.close()
        receiver?.let { runCatching { context.unregisterReceiver(it) } }
    }

    override val holdReleaseTask = Runnable { sendCommand("hold release\n") }

    override fun sendCommand(command: String) {
        if (command == "hold release\n") report("CONNECTED")
    }

    override fun reconnect() = report("CONNECTED")

    /** A pause for the current reason: the engine holds until it is released. */
    override fun update() {
        onHold = true
        report("PAUSED")
    }

    private fun report(value: String) {
        state = value
        logger.log("OpenVPN ${profile.name}: $value")
    }

    companion object {
        /** The running engine; null before the first start. */
        @Volatile
        @JvmStatic
        var current: OpenVpnEngine? = null
            private set

        @JvmStatic
        fun start(context: Context, profile: VpnProfile, logger: Logger): OpenVpnEngine {
            current?.close(context)
            return OpenVpnEngine(profile, logger, context).also {
                current = it
                it.report("CONNECTED")
                it.control.connected()
            }
        }
    }
}
