package config

/** One localized text; its %s places take arguments. */
class LocalizedString(val value: String) {
    fun format(vararg args: Any?): LocalizedString = LocalizedString(String.format(value, *args))

    fun replace(placeholder: String, text: Any?): LocalizedString = LocalizedString(value.replace(placeholder, text.toString()))

    fun value(): String = value

    fun get(): String = value

    val raw: String get() = value

    /** The text with its HTML markup applied, as the toasts show it. */
    fun formattedText(): CharSequence = android.text.Html.fromHtml(value, android.text.Html.FROM_HTML_MODE_LEGACY)

    fun getText(): CharSequence = value

    fun toCharSequence(): CharSequence = value

    // The limiter's name for the text
    fun resolve(): String = value
}
