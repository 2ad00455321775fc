/*
 * Gson-mapped holder pairing a VPN config with CDN hosts and a ping flag.
 */
package app.config3

import model.VpnConfig

import com.google.gson.annotations.SerializedName

data class ConfigModel(
    @SerializedName("config") val config: VpnConfig,
    @SerializedName("cdns") val cdns: List<String>,
    @SerializedName("ping") val ping: Boolean
)
