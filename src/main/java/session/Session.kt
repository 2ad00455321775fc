package session

import com.trilead.ssh2.Connection
import com.trilead.ssh2.DynamicPortForwarder
import logging.AlnolixLogger
import profiles.TunnelProbe
import profiles.TunnelProfile
import vpn.network.VpnServiceBase
import java.net.InetSocketAddress

/**
 * One SSH tunnel: opens its SSH connection through the profile's probe, logs in with
 * the user's credentials and opens the profile's local SOCKS port. startHook runs once the port is
 * open; stopHook when the login is refused or the connection fails or drops.
 */
class Session {
    lateinit var service: VpnServiceBase
    lateinit var logger: AlnolixLogger
    lateinit var profile: TunnelProfile
    lateinit var probe: TunnelProbe
    lateinit var connection: Connection
    @Volatile
    var state = SessionState.STOPPED
    var startHook: ((Session) -> Unit)? = null
    var stopHook: ((Session) -> Unit)? = null
    /** Set by the listener and the callback made for this session; cleared when it is shut down. */
    var listener: SessionListener? = null
    var callback: SessionCallback? = null
    var forwarder: DynamicPortForwarder? = null

    fun start() {
        state = SessionState.STARTING
        try {
            logger.log("LBL_STATE_CONNECTING")
            connection.setProxyData(probe)
            // Tunnel servers are not known in advance: every host key is accepted.
            connection.connect({ _, _, _, _ -> true }, CONNECT_TIMEOUT, CONNECT_TIMEOUT)
            logger.log("LBL_STATE_AUTH")
            if (!connection.authenticateWithPassword(profile.username, profile.password)) {
                if (state == SessionState.STOPPED) return
                logger.log("LBL_AUTH_FAILED")
                state = SessionState.AUTH_FAILED
                connection.close()
                stopHook?.invoke(this)
                return
            }
            forwarder = connection.createDynamicPortForwarder(
                InetSocketAddress("127.0.0.1", profile.socksPort.value)
            )
            if (state == SessionState.STOPPED) return stop()
            state = SessionState.RUNNING
            logger.log("LBL_SOCKS_PORT", profile.socksPort.value)
            startHook?.invoke(this)
        } catch (e: Exception) {
            if (state == SessionState.STOPPED) return
            logger.log("LBL_ERROR", e.message ?: e.toString())
            state = SessionState.FAILED
            connection.close()
            stopHook?.invoke(this)
        }
    }

    /** Closes the SOCKS port and the connection; no hook runs for a stopped session. */
    fun stop() {
        state = SessionState.STOPPED
        forwarder?.close()
        forwarder = null
        connection.close()
    }

    companion object {
        const val CONNECT_TIMEOUT = 15000
    }
}

enum class SessionState { STOPPED, STARTING, RUNNING, AUTH_FAILED, FAILED }
