package routing

import app.alnolix.service.IpPrefix
import java.util.Vector

/** The prefixes routed into (isHost) or kept out of the VPN interface while it is configured. */
class RouteTable(val kind: Int) {
    val routes = Vector<IpPrefix>()
}
