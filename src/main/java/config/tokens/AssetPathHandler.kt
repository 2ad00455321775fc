package config.tokens

import android.content.Context
import webassets.AssetResolver

/** Serves the paths under its rule's prefix from the app's assets. */
class AssetPathHandler(context: Context) {
    @JvmField
    val resolver = AssetResolver(context)
}
