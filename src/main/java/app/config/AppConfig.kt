package app.config

/** The app config: feature flags, colours and URLs, each a named entry. */
class AppConfig(val list: List<ConfigEntry>) {
    fun find(key: String): ConfigEntry? = list.firstOrNull { it.name == key }

    fun getEntry(key: String): ConfigEntry? = find(key)

    /** The entry under key, or one holding the default when the config has none. */
    operator fun get(key: String, default: Any?): ConfigEntry = find(key) ?: ConfigEntry(key, default)

    fun getFlag(key: String): Boolean = find(key)?.asBoolean() ?: false

    fun getFlag(key: String, default: Any?): ConfigEntry = get(key, default)

    fun getEntry(key: String, default: Any?): ConfigEntry = get(key, default)

    // The lookups under the names the bindings call. Each answers a copy of the entry with its
    // value as text, a whole number or a flag, or null when the config has no such entry.
    fun getString(key: String): ConfigEntry? = find(key)?.let { ConfigEntry(it.name, it.value?.toString()) }

    fun getColor(key: String): ConfigEntry? = getString(key)

    operator fun get(key: String): ConfigEntry? = getString(key)

    fun getStringEntry(key: String): ConfigEntry? = getString(key)

    fun stringEntry(key: String): ConfigEntry? = getString(key)

    fun findEntry(key: String): ConfigEntry? = getString(key)

    fun getInt(key: String): ConfigEntry? = find(key)?.let { ConfigEntry(it.name, toInt(it.value)) }

    fun intEntry(key: String): ConfigEntry? = getInt(key)

    /** The flag under key; the default when the config has none. */
    fun getBoolean(key: String, default: Boolean): ConfigEntry =
        find(key)?.let { ConfigEntry(it.name, it.asBoolean()) } ?: ConfigEntry(key, default)

    fun getBooleanEntry(key: String, default: Boolean): ConfigEntry = getBoolean(key, default)

    fun boolEntry(key: String, default: Boolean): ConfigEntry = getBoolean(key, default)

    /** Numbers come from JSON as doubles or text; the bindings read them as Integer. */
    private fun toInt(value: Any?): Int? = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toDoubleOrNull()?.toInt()
        else -> null
    }
}
