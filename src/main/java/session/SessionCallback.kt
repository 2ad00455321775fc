package session

import com.trilead.ssh2.ConnectionMonitor

/** Told by the SSH connection when it is lost; a running session then ends through stopHook. */
class SessionCallback(val session: Session) : ConnectionMonitor {
    init {
        session.callback = this
    }

    override fun connectionLost(reason: Throwable?) {
        if (session.callback !== this || session.state != SessionState.RUNNING) return
        session.state = SessionState.FAILED
        session.logger.log("LBL_CONNECTION_LOST", reason?.message ?: "")
        session.forwarder?.close()
        session.stopHook?.invoke(session)
    }
}
