package session

import java.net.Socket

/**
 * The probe's side of a session: protects the probe's sockets from the VPN and logs its steps, until
 * the session is shut down (which clears its listener).
 */
class SessionListener(val session: Session) : (String, Array<Any?>?) -> Unit {
    init {
        session.listener = this
    }

    fun onOpen(socket: Socket) {
        if (session.listener != null) session.service.protect(socket)
    }

    override fun invoke(key: String, args: Array<Any?>?) {
        if (session.listener != null) session.logger.log(key, *(args ?: emptyArray()))
    }
}
