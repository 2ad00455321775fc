package session

import app.message.ServiceMessage
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager

/**
 * What VpnServiceManager does when its session changes: kind 1 once the session is up (the VPN
 * interface and tun2socks start, the state becomes CONNECTED), kind 2 once it has ended on its
 * own (a refused login gives AUTH_ERROR; a failed or dropped connection is tried again while
 * autoReconnect is set, else the service shuts down).
 */
class ConnectionHook(val kind: Int) : (Session) -> Unit {
    override fun invoke(session: Session) {
        // A session that is no longer the manager's has been replaced or stopped: nothing to report.
        if (VpnServiceManager.session !== session) return
        val service = session.service as DtVpnService
        when (kind) {
            1 -> {
                try {
                    service.startVpn(session.profile)
                } catch (e: Exception) {
                    session.stop()
                    service.shutdown()
                    return
                }
                VpnServiceManager.state = "CONNECTED"
                VpnServiceManager.isRunning = true
                VpnServiceManager.updateNotification()
                ServiceMessage.MSG_STATE_CONNECTED.broadcast(service, "")
                if (session.profile.pingEnabled) {
                    session.logger.log("LBL_PING_STARTED")
                    VpnServiceManager.pinger.start()
                }
            }

            else -> if (session.state == SessionState.AUTH_FAILED) {
                VpnServiceManager.state = "AUTH_ERROR"
                VpnServiceManager.updateNotification()
                ServiceMessage.MSG_STATE_AUTH_FAILED.broadcast(service, "")
            } else if (VpnServiceManager.autoReconnect) {
                VpnServiceManager.state = "CONNECTING"
                VpnServiceManager.updateNotification()
                ServiceMessage.MSG_STATE_STARTING.broadcast(service, "")
                session.logger.log("LBL_RECONNECTING")
                Thread {
                    try {
                        Thread.sleep(RECONNECT_DELAY)
                    } catch (e: InterruptedException) {
                        return@Thread
                    }
                    if (VpnServiceManager.session === session) VpnServiceManager.connect()
                }.start()
            } else {
                service.shutdown()
            }
        }
    }

    companion object {
        const val RECONNECT_DELAY = 5000L
    }
}
