package model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** A server config: how to reach the server, in which mode, and with which credentials. */
class AppConfig2(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    val mode: ProfileMode = ProfileMode.SSH_DIRECT,
    @SerializedName("category_id") val categoryId: Int = 0,
    val sorter: Int = 0,
    val auth: Auth = Auth(),
    val server: Endpoint = Endpoint(),
    val proxy: Endpoint? = null,
    @SerializedName("dns_server") val dnsServer: DnsServer = DnsServer(),
    @SerializedName("config_payload") val configPayload: Payload = Payload(),
    @SerializedName("udp_ports") val udpPorts: List<Int> = emptyList(),
    @SerializedName("tls_version") val tlsVersion: String? = null,
    @SerializedName("url_check_user") val urlCheckUser: String? = null,
    // The engine modes' configs (OVPN_*: the .ovpn text; V2RAY: JSON or Base64)
    @SerializedName("config_openvpn") val configOpenvpn: String? = null,
    @SerializedName("config_v2ray") val configV2ray: String? = null,
) {
    enum class ProfileMode { SSH_DIRECT, SSH_ALNOLIX, SSH_PROXY, SSL_DIRECT, SSL_PROXY, OVPN_PROXY, OVPN_SSL, OVPN_SSL_PROXY, V2RAY }

    class Auth(
        var username: String? = null,
        var password: String? = null,
        @SerializedName("v2ray_uuid") var v2rayUUID: String? = null,
    )

    class Endpoint(val host: String = "", val port: Int = 0)

    class DnsServer(val dns1: String = "", val dns2: String = "")

    class Payload(val payload: String = "", val sni: String = "")

    val modeName: String get() = mode.name

    /** V2Ray identifies the user by UUID; every other mode by username and password. */
    fun useUuid(): Boolean = mode == ProfileMode.V2RAY

    fun useUsername(): Boolean = !useUuid()

    fun requiredUsername(): Boolean = useUsername() && auth.username.isNullOrEmpty()

    fun requiredPassword(): Boolean = useUsername() && auth.password.isNullOrEmpty()

    fun requiredUuid(): Boolean = useUuid() && auth.v2rayUUID.isNullOrEmpty()

    fun pretty(): String = "$name\nMODE: $modeName\nSERVER: ${server.host}:${server.port}"

    fun toJson(): String = Gson().toJson(this)
}
