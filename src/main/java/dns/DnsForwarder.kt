package dns

import android.net.VpnService
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

/**
 * Relays the DNS queries that tun2socks sends to the dnsgw port (5502) to the config's DNS servers,
 * from sockets kept out of the VPN, and sends the answers back. Runs until running is cleared.
 */
class DnsForwarder(val service: VpnService, val servers: Array<String>) : Thread("DnsForwarder") {
    @Volatile
    var running = true

    override fun run() {
        try {
            DatagramSocket(null).use { local ->
                local.reuseAddress = true
                local.soTimeout = 1000
                local.bind(InetSocketAddress(PORT))
                val buffer = ByteArray(4096)
                while (running) {
                    val query = DatagramPacket(buffer, buffer.size)
                    try {
                        local.receive(query)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    val answer = forward(query.data.copyOf(query.length)) ?: continue
                    local.send(DatagramPacket(answer, answer.size, query.socketAddress))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Asks each server in turn; null when none answers. */
    private fun forward(query: ByteArray): ByteArray? {
        for (server in servers) {
            try {
                DatagramSocket().use { upstream ->
                    service.protect(upstream)
                    upstream.soTimeout = 5000
                    upstream.send(DatagramPacket(query, query.size, InetAddress.getByName(server), 53))
                    val answer = DatagramPacket(ByteArray(4096), 4096)
                    upstream.receive(answer)
                    return answer.data.copyOf(answer.length)
                }
            } catch (e: IOException) {
                continue
            }
        }
        return null
    }

    companion object {
        const val PORT = 5502
    }
}
