package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TextViewModel.updateTexts(locale: String) : Unit {
    val remoteText = withContext(Dispatchers.IO) {
        FetchRemoteTextsJob(this@updateTexts, locale)
    }
    if (remoteText != true)
        return
    try {
        val map = withContext(Dispatchers.IO) {
            ReadLocalTextsJob(this@updateTexts, locale)
        }
        // An empty map aborts before saving. Failures here are only printed, with no UI event.
        require(map.isNotEmpty()) { "Text list must not be empty." }
        withContext(Dispatchers.IO) { SaveTextsJob(this@updateTexts, map) }
        // Reloads after saving, so texts reflects what was actually stored.
        texts.value = localTextRepository.load()
        updateEvent.value = UiEvent("LBL_APP_TEXT_UPDATED")
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
