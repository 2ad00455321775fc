/*
 * Suspends until the holder reports ready; run only calls monitor.
 */
package app.alnolix.service

import tls.SuspendDelegate

class ProcessMonitor(
    private val holder: SuspendDelegate,
) {
    suspend fun monitor() {
        holder.awaitReady()
    }

    suspend fun run() = monitor()
}
