package app.tunnel

/** The VPN service as StateReceiver holds it. */
typealias VpnService = vpn.network.VpnServiceBase
