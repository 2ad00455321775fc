package handshake

import javax.net.ssl.HandshakeCompletedEvent
import javax.net.ssl.HandshakeCompletedListener

/** Logs the protocol and cipher suite a TLS handshake settled on. */
class HandshakeListener(val log: (String, Array<Any?>?) -> Unit) : HandshakeCompletedListener {
    override fun handshakeCompleted(event: HandshakeCompletedEvent) {
        log("LBL_TLS_HANDSHAKE", arrayOf(event.session.protocol, event.cipherSuite))
    }
}
