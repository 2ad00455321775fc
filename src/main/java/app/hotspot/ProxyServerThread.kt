package app.hotspot

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.URI

/**
 * The hotspot's HTTP proxy: listens on every interface so that other devices can use this one's
 * connection. A CONNECT request opens a tunnel to its host; any other request is sent on to the
 * host of its absolute URL. Each client is served on a thread of its own.
 */
class ProxyServerThread(private val port: Int, private val backlog: Int) : Thread("ProxyServerThread") {

    @Volatile
    private var serverSocket: ServerSocket? = null

    override fun run() {
        try {
            ServerSocket(port, backlog).use { server ->
                serverSocket = server
                if (isInterrupted) return
                while (!isInterrupted) {
                    val client = server.accept()
                    Thread({ serve(client) }, "ProxyClient").apply { isDaemon = true }.start()
                }
            }
        } catch (e: IOException) {
            // The socket was closed by interrupt(), or the port could not be bound.
        }
    }

    /** accept() does not wake on an interrupt, so closing the socket ends the loop. */
    override fun interrupt() {
        super.interrupt()
        try {
            serverSocket?.close()
        } catch (e: IOException) {
        }
    }

    private fun serve(client: Socket) {
        client.use {
            val input = client.getInputStream()
            val output = client.getOutputStream()
            val head = readHead(input) ?: return
            val lines = head.split("\r\n")
            val parts = lines[0].split(" ")
            if (parts.size < 3) return
            val (method, target, version) = parts
            try {
                if (method.equals("CONNECT", ignoreCase = true)) {
                    val host = target.substringBeforeLast(':')
                    val upstream = Socket(host, target.substringAfterLast(':').toInt())
                    upstream.use {
                        output.write("$version 200 Connection established\r\n\r\n".toByteArray())
                        output.flush()
                        relay(client, upstream)
                    }
                } else {
                    val uri = URI(target)
                    val upstream = Socket(uri.host, if (uri.port == -1) 80 else uri.port)
                    upstream.use {
                        val path = (uri.rawPath.ifEmpty { "/" }) + (uri.rawQuery?.let { "?$it" } ?: "")
                        val request = StringBuilder("$method $path $version\r\n")
                        // The proxy's own headers stay here; one request goes over each connection.
                        lines.drop(1).filter { it.isNotEmpty() && !it.startsWith("Proxy-", ignoreCase = true) &&
                            !it.startsWith("Connection:", ignoreCase = true) }
                            .forEach { request.append(it).append("\r\n") }
                        request.append("Connection: close\r\n\r\n")
                        upstream.getOutputStream().write(request.toString().toByteArray())
                        relay(client, upstream)
                    }
                }
            } catch (e: Exception) {
                try {
                    output.write("$version 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                } catch (ignored: IOException) {
                }
            }
        }
    }

    /** Reads the request line and headers, up to the blank line; the body stays in the stream. */
    private fun readHead(input: InputStream): String? {
        val head = ByteArrayOutputStream()
        var last = 0
        while (true) {
            val b = input.read()
            if (b == -1) return null
            head.write(b)
            last = (last shl 8) or b
            if (last == 0x0D0A0D0A) return head.toString(Charsets.ISO_8859_1.name()).trimEnd()
        }
    }

    /** Copies both ways until the upstream side is done, then closes the client side too. */
    private fun relay(client: Socket, upstream: Socket) {
        val toUpstream = Thread({ copy(client.getInputStream(), upstream.getOutputStream()); upstream.shutdownOutputQuietly() })
        toUpstream.isDaemon = true
        toUpstream.start()
        copy(upstream.getInputStream(), client.getOutputStream())
    }

    private fun copy(from: InputStream, to: OutputStream) {
        try {
            val buffer = ByteArray(8192)
            while (true) {
                val n = from.read(buffer)
                if (n == -1) break
                to.write(buffer, 0, n)
                to.flush()
            }
        } catch (e: IOException) {
        }
    }

    private fun Socket.shutdownOutputQuietly() {
        try {
            if (!isClosed) shutdownOutput()
        } catch (e: IOException) {
        }
    }
}
