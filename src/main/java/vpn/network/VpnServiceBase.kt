package vpn.network

import java.net.Socket

/** The VPN service as the tunnel's session sees it: sockets it opens are kept out of the VPN. */
interface VpnServiceBase {
    fun protect(socket: Socket): Boolean
}
