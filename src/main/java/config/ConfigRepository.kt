package config

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import content.ContentCache
import model.VpnConfig

/** The configs of the stored configs document ("config_v2") and the one the user selected. */
class ConfigRepository(@JvmField val prefs: MMKV = MMKV.defaultMMKV(), val store: ContentCache = ContentCache(prefs)) {
    /** The store under it, where a pushed update writes. */
    val mmkv get() = prefs

    fun getConfigs(): List<VpnConfig> {
        val json = store.get("config_v2") ?: return emptyList()
        val configs = JsonParser.parseString(json).asJsonObject.get("configs") ?: return emptyList()
        return Gson().fromJson(configs, Array<VpnConfig>::class.java).toList()
    }

    /** Remembers the config with this id; there must be one. */
    fun selectConfig(id: Int) {
        val config = getConfigs().first { it.id == id }
        prefs.putInt("selected_config_id", config.id)
    }

    fun getConfig(): VpnConfig? {
        val id = prefs.getInt("selected_config_id", -1)
        return getConfigs().firstOrNull { it.id == id }
    }

    /** The selected config, as the web page reads it. */
    fun getCurrent(): VpnConfig? = getConfig()
}
