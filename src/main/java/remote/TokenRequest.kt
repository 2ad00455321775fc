package remote

import app.wrapper.WrapperConfig
import okhttp3.Request
import java.io.IOException

/** One GET of [url] through [client]; the answer is the response body. [kind] 0 is the check-user call. */
class TokenRequest(private val kind: Int, private val client: WrapperConfig, private val url: String) {
    operator fun invoke(): String {
        if (client.cancelled) throw IOException("Canceled")
        val call = client.http.newCall(Request.Builder().url(url).build())
        client.call = call
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            return response.body?.string() ?: ""
        }
    }
}
