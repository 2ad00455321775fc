/*
 * Holds one named proxy configuration whose config text may be plain JSON or Base64-encoded JSON.
 * getServerConfig normalizes that text and hands it to ConfigParser, and getConfigV2ray passes the
 * parsed proxy outbound with the UUID and password to ConfigBuilder, returning an empty
 * ConfigResult whenever a step yields nothing. The model is saved and restored with Gson, and
 * fromExternalJson reads it from a nested external JSON shape.
 */
package com.belvetec.ang.dto

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import configutil.ConfigBuilder
import configutil.ConfigParser
import configutil.ConfigResult
import java.util.UUID

data class V2rayConfigModel(
    val name: String,
    val mode: String,
    val config: String,
    val uuid: String?,
    val password: String?,
    val ping: Boolean = true
) {
    /**
     * Valid JSON is parsed and reserialized by Gson; any parse failure falls back to decoding the
     * text as Base64 and reading the bytes as UTF-8.
     */
    private fun decodeConfig(): String {
        return try {
            Gson().fromJson(config, JsonObject::class.java).toString()
        } catch (e: Exception) {
            Base64.decode(config, Base64.DEFAULT).toString(Charsets.UTF_8)
        }
    }

    fun getServerConfig(): ServerConfig? = ConfigParser.parse(decodeConfig())

    /**
     * An empty ConfigResult stands for every failure: no parsed server, no proxy outbound, or an
     * exception from the builder.
     */
    fun getConfigV2ray(context: Context): ConfigResult {
        val server = getServerConfig() ?: return ConfigResult()
        val id = uuid
        val pass = password
        return try {
            val outbound = server.proxyOutbound ?: return ConfigResult()
            ConfigBuilder.build(context, outbound, id, pass)
        } catch (e: Exception) {
            ConfigResult()
        }
    }

    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(data: String?): V2rayConfigModel = Gson().fromJson(data, V2rayConfigModel::class.java)

        // Expects a root holding "ping" and a "config" object with name, mode, config_v2ray and an
        // "auth" object; a missing or JSON-null required field throws instead of returning a
        // model.
        fun fromExternalJson(data: String): V2rayConfigModel {
            val root = Gson().fromJson(data, JsonObject::class.java)
            val config = root["config"].asJsonObject
            val ping = root["ping"].asBoolean
            val auth = config["auth"].asJsonObject

            // Rejects a malformed UUID by throwing before the model is built; the parsed value is
            // discarded. A missing or null UUID is not checked.
            auth["v2ray_uuid"]?.takeUnless { it is JsonNull }?.asString?.let { UUID.fromString(it) }

            return V2rayConfigModel(
                name = config["name"].asString,
                mode = config["mode"].asString,
                config = config["config_v2ray"].asString,
                uuid = if (auth["v2ray_uuid"] is JsonNull) null else auth["v2ray_uuid"]?.asString,
                password = if (auth["password"] is JsonNull) null else auth["password"]?.asString,
                ping = ping
            )
        }
    }
}
