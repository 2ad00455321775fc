// Stand-in for kotlinx-coroutines-android's HandlerContext (internal there): a dispatcher that runs
// blocks on a Handler's thread.
package app.handler

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class MainHandler(val handler: Handler, val manual: Boolean) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !manual || handler.looper.thread !== Thread.currentThread()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
