package app.config

/** An app-config entry as the bindings read it: a colour or other text, a whole number or a flag. */
class ColorEntry(name: String, value: Any?) : ConfigEntry(name, value) {
    companion object {
        /** Numbers come from JSON as doubles or text; the bindings read them as Integer. */
        fun toInt(value: Any?): Int? = when (value) {
            is Number -> value.toInt()
            is String -> value.trim().toDoubleOrNull()?.toInt()
            else -> null
        }
    }
}
