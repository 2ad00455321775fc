package app.config3

import model.AppConfig2

import com.google.gson.annotations.SerializedName

data class ConfigModel(
    @SerializedName("config") val config: AppConfig2,
    @SerializedName("cdns") val cdns: List<String>,
    @SerializedName("ping") val ping: Boolean
)
