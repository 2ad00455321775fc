package webassets

import android.content.Context
import java.net.URLConnection

/** Reaches the app's assets for the web view's asset loader and names the type of what it serves. */
class AssetResolver(@JvmField val context: Context) {

    companion object {
        /** The MIME type that a file's name shows, or plain text when the name shows none. */
        @JvmStatic
        fun guessMimeType(path: String): String = URLConnection.guessContentTypeFromName(path) ?: "text/plain"
    }
}
