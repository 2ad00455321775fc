/*
 * Holds what a repeating last-seen report needs: a lazily injected ApiService, this device's key
 * as appId, and a 300000 ms (five-minute) interval. It also provides an IO scope whose
 * SupervisorJob stops one failed child from cancelling others, and a job field that callers set,
 * check and cancel.
 */
package app.vpn

import android.content.Context
import app.api.ApiService
import network.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatusMonitor(context: Context) : KoinComponent {
    val api: Lazy<ApiService> = inject()
    var job: Job? = null
    val appId: String = NetworkUtils.deviceKey(context.applicationContext)
    val intervalMillis = 5 * 60 * 1000L
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
