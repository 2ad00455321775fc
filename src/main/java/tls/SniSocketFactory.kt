/*
 * Wraps an existing socket in TLS with a chosen protocol version and an SNI host name. The same
 * class also serves as an emoji-processing callback that matches text slices against that protocol
 * string. openSocket logs through the supplied callback, switches to a supported version when
 * needed and finishes the handshake before it returns the socket.
 */
package tls

import emoji.EmojiProcessCallback
import emoji.TypefaceEmojiRasterizer
import android.text.TextUtils
import handshake.HandshakeListener
import socketfactory.ProtocolSocketFactory
import java.net.Socket
import javax.net.ssl.SNIHostName
import javax.net.ssl.SNIServerName
import javax.net.ssl.SSLSocket

class SniSocketFactory : EmojiProcessCallback {
    // Selects the behaviour of toString()
    @JvmField
    val mode: Int

    @JvmField
    var protocol: String?

    constructor() {
        mode = 0
        protocol = null
    }

    constructor(protocol: String?, mode: Int) {
        this.mode = mode
        this.protocol = protocol
    }

    constructor(tlsVersion: String) {
        mode = 1
        protocol = tlsVersion
    }

    fun openSocket(
        socket: Socket,
        sni: String,
        log: (String, Array<Any?>?) -> Unit
    ): SSLSocket {
        // A constructor must set protocol before openSocket is called, or the non-null assertion
        // throws.
        val socketFactory = ProtocolSocketFactory(protocol!!)
        socketFactory.protocol = protocol!!
        val tlsSocket = socketFactory.createSocket(
            socket, socket.inetAddress.hostAddress!!, socket.port, false
        ) as SSLSocket
        if (tlsSocket.supportedProtocols == null || !tlsSocket.supportedProtocols.contains(socketFactory.protocol)) {
            log("TLS Version not supported: $protocol", null)
            // Falls back to the last version the socket reports as supported and stores it in
            // protocol, so later calls and the log message use it.
            protocol = tlsSocket.supportedProtocols.last()
            socketFactory.protocol = protocol!!
        }
        // Enabling only this one version pins the handshake to it.
        tlsSocket.enabledProtocols = arrayOf(socketFactory.protocol)
        log("LBL_TLS_VERSION", arrayOf(protocol))
        // Set SNI host name
        val sniHostName = SNIHostName(sni)
        val params = tlsSocket.sslParameters
        val sniNames = ArrayList<SNIServerName>(1)
        sniNames.add(sniHostName)
        params.serverNames = sniNames
        tlsSocket.sslParameters = params
        tlsSocket.addHandshakeCompletedListener(HandshakeListener(log))
        tlsSocket.startHandshake()
        // A timeout of 0 lets reads block with no limit after the handshake.
        tlsSocket.soTimeout = 0
        return tlsSocket
    }

    override fun getResult(): Any {
        return this
    }

    /**
     * With a matching slice, a cacheFlag of 9 becomes (9 and 3) or 4 = 5 and false is returned,
     * while 7 stays 7; a slice that does not match returns true and leaves the flag alone.
     */
    override fun handleEmoji(label: CharSequence, start: Int, end: Int, state: TypefaceEmojiRasterizer): Boolean {
        // Returns false when the label slice equals protocol, after recording the match in
        // state.cacheFlag.
        return if (TextUtils.equals(label.subSequence(start, end), protocol)) {
            // Keep the two low flag bits and set bit 4
            state.cacheFlag = (state.cacheFlag and 3) or 4
            false
        } else {
            true
        }
    }

    override fun toString(): String {
        return when (mode) {
            3 -> "<$protocol>"
            else -> super.toString()
        }
    }
}
