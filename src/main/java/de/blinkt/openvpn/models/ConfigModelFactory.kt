/*
 * Turns a JSON string into a VPN profile whose subclass is chosen by config.mode. The top level
 * supplies config, cdns and ping. The config object supplies the OpenVPN text plus proxy, auth,
 * dns_server and config_payload objects, and all of these are read before the mode is checked.
 * Every mode copies the same shared fields and adds its own: the CDN list and payload for the
 * proxy mode, SNI and TLS version for the SSL mode, and all four for the SSL proxy mode.
 */
package de.blinkt.openvpn.models

import com.google.gson.Gson
import com.google.gson.JsonObject

import profile.VpnProfile
import profile.ProxyVpnProfile
import profile.SslVpnProfile
import profile.SslProxyVpnProfile

object ConfigModelFactory {

    @JvmStatic
    fun create(data: String): VpnProfile {

        // The Gson tree API is read by hand rather than mapped onto ConfigModel. A missing key
        // makes get return null, so the accessor chained after it throws a NullPointerException.
        val root = Gson().fromJson(data, JsonObject::class.java)

        val config =
            root.get("config").asJsonObject
        val cdns =
            root.get("cdns").asJsonArray

        val ping =
            root.get("ping").asBoolean

        val configOpenvpn =
            config.get("config_openvpn").asString

        val mode =
            config.get("mode").asString

        val proxy =
            config.get("proxy").asJsonObject

        val auth =
            config.get("auth").asJsonObject

        val dnsServer =
            config.get("dns_server").asJsonObject

        // These lookups run for every mode, so each of these objects must be present even for a
        // mode that uses only some of their fields.
        val configPayload =
            config.get("config_payload").asJsonObject

        // For example, mode "OVPN_SSL" yields an SslVpnProfile with sni taken from config_payload
        // and no CDN list or payload; the match is case-sensitive.
        return when (mode) {
            "OVPN_PROXY" -> {
                ProxyVpnProfile(
                    name = config.get("name").asString,
                    host = proxy.get("host").asString,
                    port = proxy.get("port").asInt,
                    username = auth.get("username").asString,
                    password = auth.get("password").asString,
                    configData = configOpenvpn,
                    dns1 = dnsServer.get("dns1").asString,
                    dns2 = dnsServer.get("dns2").asString,
                    ping = ping,
                    cdnList = cdns.map { it.asString },
                    payload = configPayload.get("payload").asString
                )


            }

            "OVPN_SSL" -> {
                // tls_version is required only in the two SSL modes.
                val tlsVersion = config.get("tls_version").asString
                SslVpnProfile(
                    name = config.get("name").asString,
                    host = proxy.get("host").asString,
                    port = proxy.get("port").asInt,
                    username = auth.get("username").asString,
                    password = auth.get("password").asString,
                    configData = configOpenvpn,
                    dns1 = dnsServer.get("dns1").asString,
                    dns2 = dnsServer.get("dns2").asString,
                    ping = ping,
                    sni = configPayload.get("sni").asString,
                    tlsVersion = tlsVersion
                )
            }

            "OVPN_SSL_PROXY" -> {
                val tlsVersion = config.get("tls_version").asString
                // Combines both other modes: the CDN list and payload of the proxy mode, plus the
                // SNI and TLS version of the SSL mode.
                SslProxyVpnProfile(
                    name = config.get("name").asString,
                    host = proxy.get("host").asString,
                    port = proxy.get("port").asInt,
                    username = auth.get("username").asString,
                    password = auth.get("password").asString,
                    configData = configOpenvpn,
                    dns1 = dnsServer.get("dns1").asString,
                    dns2 = dnsServer.get("dns2").asString,
                    ping = ping,
                    cdnList = cdns.map { it.asString },
                    sni = configPayload.get("sni").asString,
                    tlsVersion = tlsVersion,
                    payload = configPayload.get("payload").asString
                )
            }

            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
    }
}
