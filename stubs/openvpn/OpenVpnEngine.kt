/*
 * Stand-in for the OpenVPN engine (the OpenVPN process and its management interface), which is
 * not here. It takes the profile that the app builds, reports a state, and follows the management
 * commands by which NetworkChangeReceiver pauses and resumes it; it moves no traffic.
 */
package openvpn

import app.network.NetworkConnection
import logging.Logger
import profile.VpnProfile

class OpenVpnEngine(val profile: VpnProfile, private val logger: Logger) : NetworkConnection() {
    @Volatile
    var state = "CONNECTED"
        private set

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
        fun start(profile: VpnProfile, logger: Logger): OpenVpnEngine =
            OpenVpnEngine(profile, logger).also { current = it; it.report("CONNECTED") }
    }
}
