package app.wrapper

import okhttp3.Call
import okhttp3.OkHttpClient

/** The HTTP client of the check-user call, and the call in flight, so that it can be cancelled. */
class WrapperConfig(@JvmField val http: OkHttpClient = OkHttpClient()) {
    @Volatile
    @JvmField
    var cancelled = false

    @Volatile
    @JvmField
    var call: Call? = null
}
