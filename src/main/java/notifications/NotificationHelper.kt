package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat

/** The notices the app posts: a pushed message shows in the "messages" channel and opens the app when tapped. */
object NotificationHelper {
    const val CHANNEL_ID = "messages"

    /**
     * Shows title and message; the image (a URL) is not drawn here: it goes with the message to the
     * assistant dialog, which shows it.
     */
    @JvmStatic
    fun show(context: Context, title: String, message: String, image: String?) {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(open?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
            .build()
        manager.notify(message.hashCode() xor title.hashCode(), notification)
    }

    // The foreground services' notification
    /** A builder in the quiet service channel that opens the app when tapped; [intent] is the service's start. */
    @JvmStatic
    fun createBuilder(context: Context, title: String, message: String, image: String?, intent: Intent?): ServiceNotificationBuilder {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(NotificationChannel(SERVICE_CHANNEL_ID, "Services", NotificationManager.IMPORTANCE_LOW))
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return ServiceNotificationBuilder(context).apply {
            setSmallIcon(android.R.drawable.stat_sys_warning)
            setContentTitle(title)
            setContentText(message)
            setContentIntent(open?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) })
        }
    }

    const val SERVICE_CHANNEL_ID = "services"

    /** A builder whose notification flags are set by their Notification.FLAG_* values. */
    class ServiceNotificationBuilder(context: Context) : NotificationCompat.Builder(context, SERVICE_CHANNEL_ID) {
        fun setFlag(mask: Int, value: Boolean) {
            when (mask) {
                Notification.FLAG_AUTO_CANCEL -> setAutoCancel(value)
                Notification.FLAG_ONLY_ALERT_ONCE -> setOnlyAlertOnce(value)
                Notification.FLAG_ONGOING_EVENT -> setOngoing(value)
            }
        }
    }
}
