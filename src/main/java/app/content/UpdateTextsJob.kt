/*
 * Follows the same flow for texts: a version check, a fetch, a non-empty check and a save run on
 * IO, then texts is reloaded from local storage on the caller's dispatcher. Errors are only
 * printed, and updateEvent fires only after a successful reload.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TextViewModel.updateTexts(locale: String) : Unit {
    val isUpdated = withContext(Dispatchers.IO) {
        CheckTextsVersionJob(this@updateTexts, locale)
    }
    if (isUpdated != true)
        return
    try {
        val entries = withContext(Dispatchers.IO) {
            FetchTextsJob(this@updateTexts, locale)
        }
        require(entries.isNotEmpty()) { "Text list must not be empty." }
        withContext(Dispatchers.IO) { SaveTextsJob(this@updateTexts, entries) }
        texts.value = localTextRepository.load()
        updateEvent.value = UiEvent("LBL_APP_TEXT_UPDATED")
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
