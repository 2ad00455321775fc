/*
 * Receives push messages and new registration tokens. A data message with an "action" entry hands
 * that action to the app container's handleAction on its scope without waiting for it. If the
 * message also carries a title and a message, it shows a notification, stores the message in the
 * "message" preferences and sends MSG_ALERT_NOTIFICATION. A new token goes to syncFcmToken on the
 * same scope. The container is fetched lazily, on first use.
 */
package com.quatanix.framework.service

import androidx.core.content.edit
import app.vpn.AppContainer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import app.message.ServiceMessage
import notifications.NotificationHelper

class DtFirebaseMessagingService : FirebaseMessagingService() {
    val container  : AppContainer by lazy { applicationContext.getAppContainer() }

    override fun onMessageReceived(message: RemoteMessage) {
        // An empty data map becomes null, so a payload with no data entries is ignored.
        message.data.ifEmpty { null }?.let { data ->
            try {
                val action = data["action"]
                if (action != null) {
                    container.run {
                        // The launched coroutine runs after this method returns, so an exception
                        // inside handleAction is not caught by the try here.
                        scope.launch {
                            handleAction(action)
                        }
                    }
                }
                // Runs whether or not an action was present, so one message can trigger both.
                showNotification(data)
            } catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    override fun onNewToken(token: String) {
        container.run {
            scope.launch {
                syncFcmToken(token)
            }
        }
    }

    fun showNotification(data: Map<String, String?>) {
        // Without both title and message nothing is shown, stored or sent; image may be null.
        val title = data["title"] ?: return
        val message = data["message"] ?: return
        val image = data["image"]
        NotificationHelper.show(this@DtFirebaseMessagingService, title, message, image)

        // Salva no SharedPreferences
        val sharedPref = applicationContext.getSharedPreferences("message", MODE_PRIVATE)
        // A null image is passed to putString, which removes the image key instead of keeping an
        // older value.
        sharedPref.edit() {
            putString("EXTERNAL_TITLE_KEY", title)
            putString("EXTERNAL_MESSAGE_KEY", message)
            putString("EXTERNAL_IMAGE_KEY", image)
        }

        // Envia MSG_ALERT_NOTIFICATION
        ServiceMessage.MSG_ALERT_NOTIFICATION.sendWithExtra(this, "")
    }
}
