package texts

import app.messages.TextEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import config.LocalizedStrings

/** The cached texts ("app_text", label to text) and their version ("app_text_version"). */
class LocalTextRepository(@JvmField val prefs: MMKV) {
    /** The store under it, where a pushed update writes. */
    val mmkv get() = prefs

    fun loadTexts(): Map<String, String> {
        val json = prefs.decodeString("app_text") ?: return emptyMap()
        return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    }

    fun saveTexts(texts: List<TextEntry>) {
        prefs.encode("app_text", Gson().toJson(texts.associate { it.label to it.text }))
    }

    fun load(): LocalizedStrings = LocalizedStrings(loadTexts())

    /** The texts as the log reads them: the stored ones at each lookup, so that its lines translate once the texts load. */
    fun textMap(): LocalizedStrings = LocalizedStrings(object : AbstractMap<String, String>() {
        override val entries get() = loadTexts().entries
    })
}
