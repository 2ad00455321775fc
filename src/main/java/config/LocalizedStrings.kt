package config

/** The localized texts by label; a label with no text gives the caller's default. */
class LocalizedStrings(val texts: Map<String, String>) {
    operator fun get(key: String, default: String): LocalizedString = LocalizedString(texts[key] ?: default)

    fun localize(key: String, default: String): LocalizedString = get(key, default)

    fun entry(key: String, default: String): LocalizedString = get(key, default)

    /** The text under key as stored, or null. */
    operator fun get(key: String): String? = texts[key]

    fun translate(key: String, default: String): LocalizedString = get(key, default)

    fun getSafe(key: String, default: String): LocalizedString = get(key, default)

    // The assistant dialog's name for a label.
    fun getLabel(key: String, default: String): LocalizedString = get(key, default)
}
