package standin.api

import com.google.gson.JsonParser
import config.ConfigRepository
import content.ContentCache
import user.Credentials
import user.UserRepository
import java.io.File

/**
 * The user's pick as the app keeps it: the data file's configs cached (as an update from the API
 * leaves them), config [id] selected and the [credentials], where given, saved.
 */
fun pickConfig(id: Int, credentials: Credentials? = null, data: File = File(ApiServer.DEFAULT_DATA)) {
    ContentCache().put("config_v2", JsonParser.parseString(data.readText()).asJsonObject.getAsJsonObject("config").toString())
    ConfigRepository().selectConfig(id)
    credentials?.let { UserRepository().saveCredentials(it) }
}
