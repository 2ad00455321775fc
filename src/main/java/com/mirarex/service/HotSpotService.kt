/*
 * Runs a proxy server thread as a foreground service controlled by two intent actions. A start
 * intent reads the port and, on Android O and later, creates the notification channel. It then
 * builds an ongoing notification that lists the device's IPv4 addresses and offers a stop action,
 * moves the service to the foreground, and starts a new ProxyServerThread, which it stores in
 * serverThread. A stop intent, or destruction of the service, interrupts that thread. The
 * companion flag running is set after the thread starts and cleared in onDestroy, so other code
 * can read it.
 */
package com.mirarex.service

import androidx.core.app.NotificationCompat
import compat.ForegroundServiceCompat
import compat.NotificationChannelHelper
import app.hotspot.ProxyServerThread
import app.hotspot.PortFormatter
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.quatanix.R
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Foreground service that keeps the proxy running and the notification visible.
 */
class HotSpotService : Service() {

    /**
     * Holds the thread started by the most recent start intent. It is null until the first one
     * arrives, and it is the target of interrupt() on stop and on destroy.
     */
    @JvmField
    var serverThread: ProxyServerThread? = null

    override fun onBind(intent: Intent): IBinder? {
        TODO("Return the communication channel to the service.")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is cleared here rather than in the stop branch because stopSelf leads to
        // onDestroy, so both ways of stopping reset it.
        running = false
        serverThread?.interrupt()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent, as when the system restarts this sticky service, matches neither action
        // and falls through to return START_STICKY without starting a thread.
        when (intent?.action) {
            "HOTSPOT_START_SERVICE" -> {

                // The port falls back to 8578 when the extra is missing, and the same value is
                // used both for the proxy thread and for the address text.
                val port = intent.getIntExtra("PROXY_SERVER_PORT_KEY", 8578)

                val id = "QUATANIX HOTSPOT CHANNEL"

                // Channels exist only from API 26, so older versions post under the builder's
                // channel id without creating a channel.
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelHelper.prepareChannel()
                    val channel = NotificationChannelHelper.createChannel(id)
                    NotificationChannelHelper.configureChannel(channel)
                    NotificationChannelHelper.completeChannel(channel)
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                }

                val builder = NotificationCompat.Builder(this, id)

                builder.setContentTitle("HOTSPOT")

                val bigTextStyle = NotificationCompat.BigTextStyle()

                // Takes at most one address per interface: the first one that is IPv4 and not
                // loopback. An interface with none yields an empty string that the filter drops,
                // and a null enumeration gives an empty list. Each remaining address becomes one
                // line through PortFormatter(port).
                bigTextStyle.bigText(
                    (NetworkInterface.getNetworkInterfaces()?.toList()
                        ?.map { it.inetAddresses.toList().find { iAddress -> !iAddress.isLoopbackAddress && iAddress is Inet4Address }?.hostAddress ?: "" }
                        ?.filter { it.isNotEmpty() } ?: emptyList())
                        .joinToString(separator = "\n", transform = PortFormatter(port))
                )

                builder.setStyle(bigTextStyle)
                builder.setOnlyAlertOnce(true)
                builder.setOngoing(true)
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                builder.setUsesChronometer(true)

                // The intent targets this same service class, so tapping the action re-enters
                // onStartCommand with the stop action.
                val stopServiceIntent = Intent(this, this::class.java)
                    .setAction("HOTSPOT_STOP_SERVICE")

                // FLAG_CANCEL_CURRENT replaces any earlier stop PendingIntent with request code 1,
                // and FLAG_IMMUTABLE keeps receivers from altering the intent.
                val stopServicePendingIntent = PendingIntent
                    .getService(this, 1, stopServiceIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                builder.addAction(R.drawable.disconnect, "PARAR", stopServicePendingIntent)

                val activityIntent = Intent()
                    .setClassName(this, "com.quatanix.presentation.ui.MainActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                builder.setSmallIcon(R.drawable.hotspot)

                builder.setContentIntent(PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE))

                val notification = builder.build()

                // The notification id is this instance's hashCode(), which stays the same for the
                // service's lifetime. API 34 and later go through ForegroundServiceCompat.
                if (Build.VERSION.SDK_INT >= 34) ForegroundServiceCompat.startForeground(this, hashCode(), notification)
                else startForeground(hashCode(), notification)

                ProxyServerThread(port, 0).also { serverThread = it }.start()

                running = true
            }
            "HOTSPOT_STOP_SERVICE" -> {
                // stopSelf only requests shutdown. onDestroy runs later and also calls interrupt
                // on serverThread, so the thread can receive two interrupts.
                stopSelf()

                stopForeground(true)

                // isInterrupted reads the thread's interrupt flag, so an already interrupted
                // thread, or no thread at all, skips the interrupt below.
                if (serverThread?.isInterrupted == true || serverThread == null) return START_STICKY

                serverThread?.interrupt()
            }
        }

        return START_STICKY
    }

    companion object {
        @JvmField
        var running = false
    }
}
