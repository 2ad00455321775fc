package configutil

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Builds the config that the V2Ray engine runs: a SOCKS inbound on this device for the tunnel,
 * the server's proxy outbound with the user's credentials, and direct and block outbounds.
 */
object ConfigBuilder {

    const val SOCKS_PORT = 10808

    @JvmStatic
    fun build(context: Context, outbound: JsonObject, uuid: String?, password: String?): ConfigResult {
        val proxy = outbound.deepCopy()
        proxy.addProperty("tag", "proxy")
        val settings = proxy.getAsJsonObject("settings")
        // VMess and VLESS name the user by id, Trojan and Shadowsocks by password.
        if (uuid != null) {
            settings?.getAsJsonArray("vnext")?.forEach { server ->
                server.asJsonObject.getAsJsonArray("users")?.forEach { it.asJsonObject.addProperty("id", uuid) }
            }
        }
        if (password != null) {
            settings?.getAsJsonArray("servers")?.forEach { it.asJsonObject.addProperty("password", password) }
        }

        val inbound = JsonObject().apply {
            addProperty("tag", "socks")
            addProperty("listen", "127.0.0.1")
            addProperty("port", SOCKS_PORT)
            addProperty("protocol", "socks")
            add("settings", JsonObject().apply {
                addProperty("auth", "noauth")
                addProperty("udp", true)
            })
        }
        val config = JsonObject().apply {
            add("log", JsonObject().apply { addProperty("loglevel", "warning") })
            add("inbounds", JsonArray().apply { add(inbound) })
            add("outbounds", JsonArray().apply {
                add(proxy)
                add(plainOutbound("direct", "freedom"))
                add(plainOutbound("block", "blackhole"))
            })
        }
        return ConfigResult(true, config.toString())
    }

    private fun plainOutbound(tag: String, protocol: String) = JsonObject().apply {
        addProperty("tag", tag)
        addProperty("protocol", protocol)
    }
}
