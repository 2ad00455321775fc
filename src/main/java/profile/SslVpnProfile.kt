package profile

/** OpenVPN inside a TLS connection that names the server by sni, with the given TLS version. */
data class SslVpnProfile(
    override val name: String, override val host: String, override val port: Int,
    override val username: String, override val password: String, override val configData: String,
    override val dns1: String, override val dns2: String, override val ping: Boolean,
    val sni: String, val tlsVersion: String,
) : VpnProfile()
