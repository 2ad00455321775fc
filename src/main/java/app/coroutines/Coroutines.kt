package app.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The dispatchers the app's services run their work on. */
object Coroutines {
    /** Blocking work off the main thread: the limiter's check-user call. */
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}
