package profiles

import java.net.ServerSocket

/**
 * A tunnel built by VpnServiceManager from the selected config: the SSH server, the user's
 * credentials, the DNS servers, the CDN hosts the pinger probes and the udpgw ports. DtVpnService
 * reads it as VpnProfile. Each mode opens the SSH server's socket its own way (createProbe).
 */
abstract class TunnelProfile(
    val name: String,
    val host: String,
    val port: Int,
    val username: String,
    val password: String,
    val dns1: String,
    val dns2: String,
    val cdns: Boolean,
    val hosts: List<String>,
    val ports: List<Int>,
) {
    /** The "ping" flag of the config: the pinger runs while connected. */
    val pingEnabled get() = cdns

    /** The local SOCKS port that the session opens and tun2socks uses: a free port, picked once. */
    val socksPort: Lazy<Int> = lazy { ServerSocket(0).use { it.localPort } }

    fun server(): TunnelProfile = this

    abstract fun createProbe(): TunnelProbe
}

typealias VpnProfile = TunnelProfile

/** SSH straight to the server; a non-empty payload is sent ahead of the SSH stream. */
class DirectProfile(
    name: String, host: String, port: Int, username: String, password: String, dns1: String,
    dns2: String, cdns: Boolean, hosts: List<String>, ports: List<Int>, val payload: String,
) : TunnelProfile(name, host, port, username, password, dns1, dns2, cdns, hosts, ports) {
    override fun createProbe() = TunnelProbe(this, host, port, payload = payload)
}

/** SSH through an HTTP proxy that receives the payload first. */
class ProxyProfile(
    name: String, host: String, port: Int, username: String, password: String, dns1: String,
    dns2: String, cdns: Boolean, hosts: List<String>, ports: List<Int>, val payload: String,
    val proxyHost: String, val proxyPort: Int,
) : TunnelProfile(name, host, port, username, password, dns1, dns2, cdns, hosts, ports) {
    override fun createProbe() = TunnelProbe(this, proxyHost, proxyPort, payload = payload)
}

/** SSH inside TLS to the server, with the config's SNI and TLS version. */
class SslProfile(
    name: String, host: String, port: Int, username: String, password: String, dns1: String,
    dns2: String, cdns: Boolean, hosts: List<String>, ports: List<Int>, val sni: String,
    val tlsVersion: String,
) : TunnelProfile(name, host, port, username, password, dns1, dns2, cdns, hosts, ports) {
    override fun createProbe() = TunnelProbe(this, host, port, sni, tlsVersion)
}

/** SSH inside TLS to a proxy, the payload sent inside TLS. */
class SslProxyProfile(
    name: String, host: String, port: Int, username: String, password: String, dns1: String,
    dns2: String, cdns: Boolean, hosts: List<String>, ports: List<Int>, val sni: String,
    val tlsVersion: String, val proxyHost: String, val proxyPort: Int, val payload: String,
) : TunnelProfile(name, host, port, username, password, dns1, dns2, cdns, hosts, ports) {
    override fun createProbe() = TunnelProbe(this, proxyHost, proxyPort, sni, tlsVersion, payload)
}

/** Run by the external engine (AlnolixService), which gets the raw config. */
class AlnolixProfile(
    name: String, host: String, port: Int, username: String, password: String, dns1: String,
    dns2: String, cdns: Boolean, ports: List<Int>,
) : TunnelProfile(name, host, port, username, password, dns1, dns2, cdns, emptyList(), ports) {
    override fun createProbe() = TunnelProbe(this, host, port)
}

typealias DnsttProfile = AlnolixProfile

/** The CDNs a connection takes along (their hosts are what the pinger probes). */
typealias ProfileRepository = app.cdn.LocalCdnRepository
