package app.message

import android.content.Context
import android.content.Intent

/**
 * The messages between the screen and the services: each goes out as a broadcast with its code
 * under "key" and an optional text under "content". send() reaches the services (action
 * "DT_ACTION_SERVICE"); broadcast(), sendWithData() and sendWithExtra() reach the screen, the tile
 * and the limiter ("DT_ACTION_ACTIVITY"). A message's code is its place in this order, which the
 * receivers read back with fromCode.
 */
enum class ServiceMessage {
    MSG_UNKNOWN,
    MSG_REGISTER_CLIENT,
    MSG_STATE_RUNNING,
    MSG_STATE_NOT_RUNNING,
    MSG_STATE_STARTING,
    MSG_STATE_CONNECTED,
    MSG_STATE_STOPPED,
    MSG_STATE_AUTH,
    MSG_STATE_STOP,
    MSG_STATE_AUTH_FAILED,
    MSG_STATE_RESTART,
    MSG_STATE_STOPPING,
    MSG_STATE_DISCONNECTED,
    MSG_VOICE_INTERACTION,
    MSG_STATE_NO_NETWORK,
    MSG_PIN_CODE,
    MSG_AIRPLANE_MODE,
    MSG_VOICE_INTERACTION_STATE,
    MSG_LIMIT_EXCEEDED,
    MSG_CONFIG_UPDATE,
    MSG_CDN_UPDATE,
    MSG_APP_CONFIG_UPDATE,
    MSG_APP_TEXT_UPDATE,
    MSG_ALERT_NOTIFICATION;

    val code: Int get() = ordinal

    fun send(context: Context) = send(context, null)

    fun send(context: Context, content: String?) = post(context, "DT_ACTION_SERVICE", content)

    fun broadcast(context: Context, content: String?) = post(context, "DT_ACTION_ACTIVITY", content)

    fun sendWithData(context: Context, content: String?) = broadcast(context, content)

    fun sendWithExtra(context: Context, content: String?) = broadcast(context, content)

    private fun post(context: Context, action: String, content: String?) {
        val intent = Intent(action).setPackage(context.packageName).putExtra("key", code)
        if (content != null) intent.putExtra("content", content)
        context.sendBroadcast(intent)
    }

    companion object {
        /** An unknown code gives MSG_UNKNOWN, which no receiver acts on. */
        @JvmStatic
        fun fromCode(code: Int): ServiceMessage = entries.getOrElse(code) { MSG_UNKNOWN }
    }
}
