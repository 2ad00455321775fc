package compat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.annotation.RequiresApi

/**
 * Notification channels and foreground starts (API 26). The callers register the channel with
 * NotificationManager themselves.
 */
@RequiresApi(26)
object NotificationChannelHelper {

    /** Nothing has to be set up before a channel is created. */
    @JvmStatic
    fun prepareChannel() {
    }

    /** A quiet channel: the app's notifications show a state and must not ring. */
    @JvmStatic
    @JvmOverloads
    fun createChannel(id: String = "QUATANIX_ID", name: CharSequence = id): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    fun configureChannel(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
    }

    /** The state is shown on the lock screen, without a badge on the launcher icon. */
    @JvmStatic
    fun completeChannel(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.setShowBadge(false)
    }

    @JvmStatic
    fun finalizeChannel(channel: NotificationChannel) = completeChannel(channel)

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }
}
