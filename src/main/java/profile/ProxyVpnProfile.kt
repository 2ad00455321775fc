package profile

/** OpenVPN through an HTTP proxy (one of the CDNs), which is sent the payload first. */
data class ProxyVpnProfile(
    override val name: String, override val host: String, override val port: Int,
    override val username: String, override val password: String, override val configData: String,
    override val dns1: String, override val dns2: String, override val ping: Boolean,
    val cdnList: List<String>, val payload: String,
) : VpnProfile()
