package app.category

import app.config.ThemeHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import content.ContentRepository

/** The categories of the API's configs document (its "content"). */
class RemoteCategoryRepository(private val content: ContentRepository) {
    fun fetchCategories(key: String): List<ThemeHolder> {
        val document = JsonParser.parseString(content.getConfigs(key)).asJsonObject
        return Gson().fromJson(document.get("content"), Array<ThemeHolder>::class.java).toList()
    }
}
