package app.json

import com.google.gson.Gson

/** Turns values into the JSON that the web page's listeners take. */
class JsonConverter {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
