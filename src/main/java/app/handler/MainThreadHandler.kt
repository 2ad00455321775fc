/*
 * Builds handlers whose messages are asynchronous on a given looper, and keeps one such handler
 * for the main looper. On API 28 and later it uses the public createAsync factory. On older
 * versions it uses the hidden three-argument constructor, or a plain handler if that constructor
 * is missing.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    // Null when the main-looper handler cannot be created
    private val handler = runCatching {
        // Any exception thrown while building this handler, including a reflection failure inside
        // createAsync, is swallowed by runCatching and leaves the field null.
        MainHandler(
            handler = createAsync(Looper.getMainLooper()),
            manual = false
        )
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createAsync(looper: Looper): Handler {
        // Android 9+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val clazz = Handler::class.java
            val method = clazz.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        // Older versions: hidden async constructor
        try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The true argument marks the handler's messages as asynchronous, so a synchronization
            // barrier on the looper does not hold them back.
            return ctor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Constructor not available: plain handler
            return Handler(looper)
        }
    }

}
