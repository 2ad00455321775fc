package config

/** A named value of the app config as the screens read it (a colour, a size, a flag or a text). */
open class ColorEntry(val name: String = "", val value: Any? = null) {
    fun value(): Any? = value
}
