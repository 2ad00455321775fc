package profile

/**
 * An OpenVPN connection as the app hands it to the engine: the .ovpn text, the server it reaches
 * through, the credentials, the tunnel's DNS servers and whether the connection is pinged.
 */
sealed class VpnProfile {
    abstract val name: String
    abstract val host: String
    abstract val port: Int
    abstract val username: String
    abstract val password: String
    abstract val configData: String
    abstract val dns1: String
    abstract val dns2: String
    abstract val ping: Boolean
}
