package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.message.ServiceMessage
import com.common.service.DtInteractionService

/**
 * The assistant service's receiver of the "DT_ACTION_SERVICE" commands (kind 0): asked by the
 * assistant dialog (MSG_VOICE_INTERACTION), it answers MSG_VOICE_INTERACTION_STATE with "1" once
 * the system has the service ready as the assistant, else "0".
 */
class AppTask(val service: DtInteractionService, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ServiceMessage.fromCode(intent.getIntExtra("key", 0)) == ServiceMessage.MSG_VOICE_INTERACTION) {
            ServiceMessage.MSG_VOICE_INTERACTION_STATE.broadcast(context, if (service.ready) "1" else "0")
        }
    }
}
