package app.task

import app.message.ServiceMessage
import android.content.Context
import com.velrifen.service.VpnServiceManager

/**
 * A deferred step by kind: 6 reports that the external engine (AlnolixService) has connected.
 */
class ProcessOutputTask(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                VpnServiceManager.state = "CONNECTED"
                VpnServiceManager.isRunning = true
                VpnServiceManager.logger.log("LBL_STATE_CONNECTED")
                ServiceMessage.MSG_STATE_CONNECTED.broadcast(target as Context, "")
            }
        }
    }
}
