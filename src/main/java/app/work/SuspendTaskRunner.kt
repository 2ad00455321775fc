package app.work

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Runs a suspending block and routes its outcome to the completer: a value, a cancellation or an
 * error.
 */
class SuspendTaskRunner<T>(
    private val block: suspend CoroutineScope.() -> T,
    private val completer: s.i<T>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            completer.a(scope.block())
        } catch (e: CancellationException) {
            // Mark the completer cancelled and release its references once the future is cancelled
            completer.d = true
            val future = completer.b
            if (future != null && future.b.cancel(true)) {
                completer.a = null
                completer.b = null
                completer.c = null
            }
        } catch (e: Throwable) {
            completer.b(e)
        }
    }
}
