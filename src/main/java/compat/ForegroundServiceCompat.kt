package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.net.VpnService
import android.os.Build

/**
 * Platform calls that only newer API levels have, for the app's services.
 */
object ForegroundServiceCompat {

    /** Puts the service in the foreground under every type that its manifest entry declares. */
    @JvmStatic
    fun startForeground(service: Service, id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
        } else {
            service.startForeground(id, notification)
        }
    }

    @JvmStatic
    fun start(service: Service, id: Int, notification: Notification) = startForeground(service, id, notification)

    /** The tunnel is not a metered network of its own (API 29). */
    @JvmStatic
    fun configureBuilder(builder: VpnService.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) builder.setMetered(false)
    }
}
