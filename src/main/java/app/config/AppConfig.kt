package app.config

/** The app config: feature flags, colours and URLs, each a named entry. */
class AppConfig(val list: List<ConfigEntry>) {
    fun find(key: String): ConfigEntry? = list.firstOrNull { it.name == key }

    fun getEntry(key: String): ConfigEntry? = find(key)

    /** The entry under key, or one holding the default when the config has none. */
    operator fun get(key: String, default: Any?): ConfigEntry = find(key) ?: ConfigEntry(key, default)

    fun getFlag(key: String): Boolean = find(key)?.asBoolean() ?: false
}
