package tasks

import app.message.ServiceMessage
import app.probe.ConnectionProbe
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import session.Session
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The tunnel's background jobs, by kind: 3 the pinger's loop (target ConnectionProbe), 9 closing a
 * replaced or stopped session (target Session), 11 running the manager's current session (target
 * DtVpnService), 12 the end of a shutdown (target DtVpnService): the state becomes DISCONNECTED.
 */
class ProbeTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> ping(target as ConnectionProbe)
            9 -> (target as Session).stop()
            11 -> VpnServiceManager.session?.start()
            12 -> {
                val service = target as DtVpnService
                VpnServiceManager.state = "DISCONNECTED"
                ServiceMessage.MSG_STATE_NOT_RUNNING.broadcast(service, "")
            }
        }
    }

    /** HEAD requests to the profile's CDN hosts through the tunnel, every PING_INTERVAL, until stopped. */
    private fun ping(probe: ConnectionProbe) {
        while (probe.running) {
            for (host in VpnServiceManager.profile?.hosts.orEmpty()) {
                try {
                    val connection = URL("http://$host").openConnection() as HttpURLConnection
                    probe.configureHead(connection)
                    VpnServiceManager.logger.log("LBL_PING", host, connection.responseCode)
                    connection.disconnect()
                } catch (e: IOException) {
                    VpnServiceManager.logger.log("LBL_PING_FAILED", host)
                }
            }
            probe.attempts++
            try {
                Thread.sleep(PING_INTERVAL)
            } catch (e: InterruptedException) {
                return
            }
        }
    }

    companion object {
        const val PING_INTERVAL = 10000L
    }
}
