/*
 * Reads the API's configs document for a key and turns its "content" array into categories.
 */
package app.category

import app.config.ConfigCategory
import com.google.gson.Gson
import com.google.gson.JsonParser
import content.ContentRepository

/** The categories of the API's configs document (its "content"). */
class RemoteCategoryRepository(private val content: ContentRepository) {
    fun fetchCategories(key: String): List<ConfigCategory> {
        // asJsonObject throws when the configs text is not a JSON object.
        val document = JsonParser.parseString(content.getConfigs(key)).asJsonObject
        return Gson().fromJson(document.get("content"), Array<ConfigCategory>::class.java).toList()
    }
}
