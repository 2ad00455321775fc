package config

/** One localized text; its %s places take arguments. */
class LocalizedString(val value: String) {
    fun format(vararg args: Any?): LocalizedString = LocalizedString(String.format(value, *args))

    fun replace(placeholder: String, text: Any?): LocalizedString = LocalizedString(value.replace(placeholder, text.toString()))

    fun value(): String = value

    fun get(): String = value

    val raw: String get() = value

    fun getText(): CharSequence = value

    fun toCharSequence(): CharSequence = value
}
