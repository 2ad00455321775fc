package config.tokens

/** One rule of the asset loader: https requests for [authority] under [pathPrefix] go to [handler]. */
class PathRule(@JvmField val pathPrefix: String, @JvmField val handler: AssetPathHandler) {
    @JvmField
    val authority = DEFAULT_AUTHORITY

    companion object {
        /** The host that stands for the app's own files in the web view's URLs. */
        const val DEFAULT_AUTHORITY = "appassets.androidplatform.net"
    }
}
