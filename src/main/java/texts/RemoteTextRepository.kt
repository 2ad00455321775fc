package texts

import app.messages.TextEntry
import text.TextService

/** The localized texts and their version from the API. */
class RemoteTextRepository(private val service: TextService) {
    fun fetchTexts(key: String): List<TextEntry> = service.getTexts(key)

    fun fetchVersion(key: String): Int = service.getVersion(key)
}
