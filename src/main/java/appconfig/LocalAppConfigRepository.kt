package appconfig

import app.config.AppConfig
import app.config.ConfigEntry
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** The cached app config ("app_config") and its version ("app_config_version"). */
class LocalAppConfigRepository(val store: AppConfigStore) {
    /** The store under it, where a pushed update writes. */
    val mmkv get() = prefs

    @JvmField val prefs: MMKV = store.mmkv

    fun load(): AppConfig {
        val json = store.get("app_config") ?: return AppConfig(list = emptyList())
        return AppConfig(list = Gson().fromJson(json, Array<ConfigEntry>::class.java).toList())
    }

    fun loadConfig(): AppConfig = load()
}
