package app.config

import config.ColorEntry

/** One setting of the app config: its name and its value (text, number or flag). */
class ConfigEntry(name: String = "", value: Any? = null) : ColorEntry(name, value) {
    fun get(): Any? = value

    fun asBoolean(): Boolean = value == true || value.toString().equals("true", ignoreCase = true)

    fun readValue(): Any? = value
}
