package session

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** A local web page for the tunnel tests to fetch through a session's SOCKS port. */
object LocalWebPage {
    const val BODY = "through the tunnel"

    fun start(): HttpServer =
        HttpServer.create(InetSocketAddress(System.getProperty("standin.host", "127.0.0.1"), 0), 0).apply {
            createContext("/") { exchange ->
                val body = BODY.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
}
