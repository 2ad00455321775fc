package com.belvetec.ang.dto

import com.google.gson.JsonObject

/**
 * A V2Ray config as the server list gives it. Its proxy outbound is the one tagged "proxy", else
 * the first that speaks one of the proxy protocols.
 */
class ServerConfig(private val config: JsonObject) {

    val proxyOutbound: JsonObject?
        get() {
            val outbounds = config.getAsJsonArray("outbounds")?.mapNotNull { it as? JsonObject } ?: return null
            return outbounds.firstOrNull { it.get("tag")?.asString == "proxy" }
                ?: outbounds.firstOrNull { it.get("protocol")?.asString in PROXY_PROTOCOLS }
        }

    companion object {
        val PROXY_PROTOCOLS = setOf("vmess", "vless", "trojan", "shadowsocks", "socks", "http")
    }
}
