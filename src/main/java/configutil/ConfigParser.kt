package configutil

import com.belvetec.ang.dto.ServerConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ConfigParser {

    /** The server config in a V2Ray JSON text; null when the text is not one (no JSON object, no outbounds). */
    @JvmStatic
    fun parse(text: String): ServerConfig? {
        val json = try {
            JsonParser.parseString(text) as? JsonObject
        } catch (e: Exception) {
            null
        } ?: return null
        if (json.getAsJsonArray("outbounds")?.isEmpty != false) return null
        return ServerConfig(json)
    }
}
