package profiles

import com.trilead.ssh2.ProxyData
import session.SessionListener
import tls.SniSocketFactory
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Opens the socket that the SSH connection runs on: a TCP connection to target (the server or the
 * proxy), TLS on it when sni is given, then the payload, each request block of which the front
 * answers with an HTTP status before the SSH stream starts.
 */
class TunnelProbe(
    val profile: TunnelProfile,
    val targetHost: String,
    val targetPort: Int,
    val sni: String? = null,
    val tlsVersion: String? = null,
    val payload: String = "",
) : ProxyData {
    /** Protects each new socket from the VPN and logs; told of a failed opening. */
    var startListener: SessionListener? = null
    var stopListener: SessionListener? = null

    override fun openConnection(hostname: String, port: Int, connectTimeout: Int): Socket {
        val socket = Socket()
        try {
            startListener?.onOpen(socket)
            startListener?.invoke("LBL_CONNECTING_TO", arrayOf(targetHost, targetPort))
            socket.connect(InetSocketAddress(targetHost, targetPort), connectTimeout)
            var tunnel = socket
            if (sni != null) {
                tunnel = SniSocketFactory(tlsVersion ?: "TLSv1.2").openSocket(socket, sni) { key, args ->
                    startListener?.invoke(key, args)
                }
            }
            val request = payloadFor(hostname, port)
            if (request.isNotEmpty()) {
                tunnel.getOutputStream().apply { write(request.toByteArray(Charsets.ISO_8859_1)); flush() }
                repeat(request.split("\r\n\r\n").size - 1) { readStatus(tunnel.getInputStream()) }
            }
            return tunnel
        } catch (e: IOException) {
            stopListener?.invoke("LBL_ERROR", arrayOf(e.message))
            socket.close()
            throw e
        }
    }

    /** The payload with its placeholders filled in. */
    fun payloadFor(hostname: String, port: Int): String = payload
        .replace("[crlf]", "\r\n").replace("[cr]", "\r").replace("[lf]", "\n")
        .replace("[host_port]", "$hostname:$port").replace("[host]", hostname)
        .replace("[port]", port.toString())

    /** Reads one response head up to its empty line, logging its status line. */
    private fun readStatus(input: InputStream) {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n") && !head.endsWith("\n\n")) {
            val b = input.read()
            if (b == -1) throw IOException("Proxy closed the connection")
            head.append(b.toChar())
        }
        startListener?.invoke("LBL_PROXY_RESPONSE", arrayOf(head.lineSequence().first()))
    }
}
