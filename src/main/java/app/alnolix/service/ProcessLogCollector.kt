/*
 * Reads the process's output line by line on the IO dispatcher and hands each line to the holder's
 * log listener; run only calls collect.
 */
package app.alnolix.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.SuspendDelegate

class ProcessLogCollector(
    private val holder: SuspendDelegate,
    private val process: Process,
) {
    // Forwards every output line of the process to the holder's log listener.
    suspend fun collect() {
        val inputStream = process.inputStream
        withContext(Dispatchers.IO) {
            try {
                // use closes the reader when the stream ends or fails; lines read while the
                // listener is null are dropped.
                inputStream.bufferedReader().use { rd ->
                    rd.lineSequence().forEach { line ->
                        holder.logListener?.invoke(line)
                    }
                }
            } catch (e: Exception) {
                // Read errors are printed and swallowed, so collect returns normally.
                e.printStackTrace()
            }
        }
    }

    suspend fun run() = collect()
}
