package session

import java.net.Socket

/** The probe's side of a session: protects the probe's sockets from the VPN and logs its steps. */
class SessionListener(val session: Session) : (String, Array<Any?>?) -> Unit {
    init {
        session.listener = this
    }

    fun onOpen(socket: Socket) {
        if (session.listener === this) session.service.protect(socket)
    }

    override fun invoke(key: String, args: Array<Any?>?) {
        if (session.listener === this) session.logger.log(key, *(args ?: emptyArray()))
    }
}
