package app.cdn

import app.config2.Cdn
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import com.google.protobuf.CodedOutputStream
import content.ContentCache
import java.io.ByteArrayOutputStream

/** The stored CDNs ("cdns"): the API's Cdn messages kept as JSON {id, name, url}. */
class LocalCdnRepository(val store: ContentCache) {
    val gson: Gson = GsonBuilder().registerTypeAdapter(Cdn::class.java, JsonSerializer<Cdn> { cdn, _, _ ->
        JsonObject().apply {
            addProperty("id", cdn.id)
            addProperty("name", cdn.name)
            addProperty("url", cdn.url)
        }
    }).create()

    /** The store and the mapper that a pushed update writes the CDNs with. */
    val mmkv get() = store.mmkv
    val jsonMapper: Lazy<Gson> = lazyOf(gson)

    fun getAll(): List<Cdn> {
        val json = store.get("cdns") ?: return emptyList()
        return JsonParser.parseString(json).asJsonArray.map { toCdn(it.asJsonObject) }
    }

    // The message has no public setters, so it is read back from its wire form.
    private fun toCdn(json: JsonObject): Cdn {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        listOf("id", "name", "url").forEachIndexed { index, field -> out.writeString(index + 1, json.get(field).asString) }
        out.flush()
        return Cdn.parseFrom(bytes.toByteArray())
    }
}
