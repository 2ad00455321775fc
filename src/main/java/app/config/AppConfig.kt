package app.config

/** The app config: feature flags, colours and URLs, each a named entry. */
class AppConfig(val list: List<ConfigEntry>) {
    fun find(key: String): ConfigEntry? = list.firstOrNull { it.name == key }

    fun getEntry(key: String): ConfigEntry? = find(key)

    /** The entry under key, or one holding the default when the config has none. */
    operator fun get(key: String, default: Any?): ConfigEntry = find(key) ?: ConfigEntry(key, default)

    fun getFlag(key: String): Boolean = find(key)?.asBoolean() ?: false

    // The lookups under the names the bindings call. Each answers a copy of the entry with its
    // value as text, a whole number or a flag, or null when the config has no such entry.
    fun getString(key: String): ColorEntry? = find(key)?.let { ColorEntry(it.name, it.value?.toString()) }

    fun getColor(key: String): ColorEntry? = getString(key)

    operator fun get(key: String): ColorEntry? = getString(key)

    fun getStringEntry(key: String): ColorEntry? = getString(key)

    fun stringEntry(key: String): ColorEntry? = getString(key)

    fun findEntry(key: String): ColorEntry? = getString(key)

    fun getInt(key: String): ColorEntry? = find(key)?.let { ColorEntry(it.name, ColorEntry.toInt(it.value)) }

    fun intEntry(key: String): ColorEntry? = getInt(key)

    /** The flag under key; the default when the config has none. */
    fun getBoolean(key: String, default: Boolean): ColorEntry =
        find(key)?.let { ColorEntry(it.name, it.asBoolean()) } ?: ColorEntry(key, default)

    fun getBooleanEntry(key: String, default: Boolean): ColorEntry = getBoolean(key, default)

    fun boolEntry(key: String, default: Boolean): ColorEntry = getBoolean(key, default)
}
