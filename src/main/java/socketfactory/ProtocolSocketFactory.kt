package socketfactory

import java.net.Socket
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Layers TLS of the given protocol over a connected socket. Tunnel fronts present any certificate
 * (the SNI is often a host they are not), so every certificate is trusted.
 */
class ProtocolSocketFactory(var protocol: String) {
    fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val context = try {
            SSLContext.getInstance(protocol)
        } catch (e: Exception) {
            SSLContext.getInstance("TLS")
        }
        context.init(null, arrayOf<TrustManager>(TrustAll), SecureRandom())
        return context.socketFactory.createSocket(socket, host, port, autoClose)
    }

    private object TrustAll : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
