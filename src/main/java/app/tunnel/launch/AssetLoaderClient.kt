/*
 * Serves a WebView's requests from the app's bundled assets and sends non-web links to other apps.
 * The init block builds one path rule around an AssetPathHandler bound to the held context and
 * wraps it in a TokenList. shouldInterceptRequest walks those rules, maps a matching URL path to
 * an asset file and streams it back. shouldOverrideUrlLoading lets http and https load in the
 * WebView and sends any other scheme out as an ACTION_VIEW intent. onPageFinished turns cookie
 * acceptance on and flushes the cookie store.
 */
package app.tunnel.launch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import config.tokens.AssetPathHandler
import config.tokens.PathRule
import config.tokens.TokenList
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.util.zip.GZIPInputStream
import pool.PathPair
import webassets.AssetResolver

class AssetLoaderClient(activityRef: SoftReference<Context>) : WebViewClientCompat() {

    /**
     * Soft reference to the hosting context. shouldOverrideUrlLoading reads it at call time and
     * starts nothing once it has been cleared.
     */
    val activityRef: SoftReference<Context>

    val pathHandlers: TokenList

    /** The in-app browser's client: its activity is held the same way. */
    constructor(activity: Context) : this(SoftReference(activity))

    init {

        this.activityRef = activityRef

        // The context is dereferenced with !! below, so the client must be built while the context
        // is still reachable or construction throws.
        val pathHandlerPairs = ArrayList<PathPair>()
        pathHandlerPairs.add(
            PathPair(
                "/assets/", AssetPathHandler(
                    activityRef.get()!!

                )
            )
        )

        val sortedPathHandlers = ArrayList<PathRule>()

        for (pair in pathHandlerPairs) {
            sortedPathHandlers.add(PathRule(pair.first as String, pair.second as AssetPathHandler))

        }
        pathHandlers = TokenList(sortedPathHandlers)
    }

    @Override
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url: Uri = request.getUrl()

        for (rule in this.pathHandlers.rules) {
            var pathHandler: AssetPathHandler? = null
            // Only https requests for the rule's authority and path prefix are served
            if ((url.getScheme()
                    .equals("https")) && (url.getAuthority()
                    .equals(rule.authority)) && (url.getPath()!!
                    .startsWith(rule.pathPrefix))
            ) {
                pathHandler = rule.handler
            }

            if (pathHandler == null) {
                continue
            }

            // Only the first occurrence of the prefix is removed, and the prefix is treated as a
            // regex. For example, a prefix of /assets/ turns /assets/img/a.png into img/a.png.
            val path: String =
                url.getPath()!!.replaceFirst(rule.pathPrefix.toRegex(), "")

            try {
                // A leading slash left after stripping is dropped because AssetManager names are
                // relative. A path of exactly "/" is kept as it is.
                val assetPath: String =
                    if (path.length > 1 && path[0] == '/') path.substring(1) else path
                val stream: InputStream = pathHandler.resolver.context.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING)
                // .svgz assets are gzip-compressed, so they are inflated while streaming before
                // the WebView reads them.
                val body: InputStream = if (assetPath.endsWith(".svgz")) GZIPInputStream(stream) else stream
                // The MIME type is guessed from the stripped path, not from assetPath, so any
                // leading slash is still present at this point.
                val mimeType: String = AssetResolver.guessMimeType(path)
                return WebResourceResponse(mimeType, null, body)
            } catch (e: IOException) {
                Log.e("WebViewAssetLoader", "Error opening asset path: $path", e)
                // A missing or unreadable asset still ends the lookup. An empty response is
                // returned instead of trying the next rule or the network.
                return WebResourceResponse(null, null, null)
            }
        }
        // Returning null lets the WebView load the request normally.
        return null

    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http:", false) || (url.startsWith("https:", false))) {
            return false

        }
        try {
            val intent: Intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )

            val activity = this.activityRef.get()
            activity?.startActivity(intent)


        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        // true is returned even when no app handles the link or the context is gone, so the
        // WebView never loads a non-web scheme itself.
        return true
    }

    @Override
    override fun onPageFinished(view: WebView, url: String) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        manager.acceptCookie()
        manager.flush()
    }
}
