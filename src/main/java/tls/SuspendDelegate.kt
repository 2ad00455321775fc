package tls

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Holds a running tun2socks: its process, the TUN descriptor it is handed, the coroutines that
 * read its output and hand it the descriptor, and its SOCKS, udpgw and dnsgw addresses.
 */
class SuspendDelegate(
    val context: Context,
    var descriptor: ParcelFileDescriptor?,
    val socksAddress: String,
    val udpgwAddress: String,
    val dnsgwAddress: String?,
    val transparentDns: Boolean,
) {
    @Volatile
    var running = true
    var process: Process? = null
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var errorHandler: ((String) -> Unit)? = null

    /** Where tun2socks's output lines go: the service's log, as its errors. */
    val logListener get() = errorHandler

    /**
     * Hands the TUN descriptor to tun2socks through its unix socket (the --sock path), trying
     * again while the process is still starting; tells errorHandler when it never answers.
     */
    suspend fun awaitReady() {
        val path = File(context.filesDir, "sock_path").absolutePath
        for (attempt in 1..ATTEMPTS) {
            val tun = descriptor?.fileDescriptor ?: return
            if (!running) return
            try {
                LocalSocket().use { socket ->
                    socket.connect(LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM))
                    socket.setFileDescriptorsForSend(arrayOf(tun))
                    socket.outputStream.write(42)
                }
                logListener?.invoke("TUN descriptor handed to tun2socks")
                return
            } catch (e: Exception) {
                delay(100L * attempt)
            }
        }
        errorHandler?.invoke("tun2socks did not take the TUN descriptor")
    }

    companion object {
        const val ATTEMPTS = 10

        /** awaitReady for a caller holding its own continuation (ResumableContinuation). */
        @JvmStatic
        fun execute(delegate: SuspendDelegate, continuation: Continuation<Any?>): Any? =
            (suspend { delegate.awaitReady() }).startCoroutineUninterceptedOrReturn(continuation)
    }
}
