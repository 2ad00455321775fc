package app.work

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Runs a suspending block and routes its outcome to the completer: a value, a cancellation or an
 * error.
 */
class SuspendTaskRunner<T>(
    private val block: suspend CoroutineScope.() -> T,
    private val completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<T>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            completer.set(scope.block())
        } catch (e: CancellationException) {
            // Mark the completer cancelled and release its references once the future is cancelled
            completer.setCancelled()
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}
