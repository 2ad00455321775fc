package config

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import content.ContentCache

/**
 * The configs document as last stored ("config_v2"): {"content": [categories], "configs": [...]}.
 * Categories fall back to its "content" when none were stored on their own.
 */
class ConfigDefaults(private val cache: ContentCache = ContentCache()) {
    fun get(): JsonObject {
        val json = cache.get("config_v2") ?: return JsonObject()
        return JsonParser.parseString(json).asJsonObject
    }
}
