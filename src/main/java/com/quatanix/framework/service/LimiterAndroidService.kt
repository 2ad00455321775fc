/*
 * Runs as a foreground service that keeps a LimiterReceiver registered for "DT_ACTION_ACTIVITY"
 * broadcasts while it lives. Each start posts an ongoing notification titled with the localized
 * validating-access text, replaces the receiver from any earlier start, and sends
 * MSG_REGISTER_CLIENT. The receiver reads the repositories through the lazy properties at the end
 * of the class and ends everything through release(). That call cancels callLimit, unregisters the
 * receiver and stops the service.
 */
package com.quatanix.framework.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import app.coroutines.Coroutines
import app.vpn.LimiterReceiver
import compat.ForegroundServiceCompat
import compat.StorageHelper
import kotlinx.coroutines.CoroutineScope
import app.session2.MultiTypeWrapper
import texts.LocalTextRepository
import config.ConfigRepository
import appconfig.LocalAppConfigRepository
import user.UserRepository
import app.message.ServiceMessage
import notifications.NotificationHelper
import app.wrapper.WrapperConfig

class LimiterAndroidService : Service() {
    val scope = CoroutineScope(Coroutines.background)
    val localTexts   : LocalTextRepository by lazy { resolve(this@LimiterAndroidService) }
    val configs   : ConfigRepository  by lazy { resolve(this@LimiterAndroidService) }
    val appConfigs   : LocalAppConfigRepository by lazy { resolve(this@LimiterAndroidService) }
    val users   : UserRepository    by lazy { resolve(this@LimiterAndroidService) }
    val callLimit     = MultiTypeWrapper(WrapperConfig(), 4)
    var receiver: LimiterReceiver? = null

    fun deactivateLimit(){
        callLimit.cancelCall()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example after a failed registration or a second release, so the failure
        // is swallowed.
        runCatching {
            unregisterReceiver(receiver)
        }
        receiver=null
        stopSelf()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = localTexts.localized().lookup("LBL_VALIDATING_ACCESS", "Validando seu acesso...").resolve().toString()
        val builder = NotificationHelper.createBuilder(this, title, "", null, intent)
        // Ongoing and not auto-cancel keep the notification in place while the check runs;
        // only-alert-once stops later updates from sounding again.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
        // The id is this instance's hashCode, so repeated starts of the same instance reuse one
        // notification.
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundServiceCompat.start(this, this.hashCode(), builder.build())
        } else {
            startForeground(this.hashCode(), builder.build())
        }

        // A start while running first drops the receiver of the earlier start.
        receiver?.let { runCatching { unregisterReceiver(it) } }
        // Any failure to build or register the receiver is swallowed, and the service still stays
        // in the foreground and sends MSG_REGISTER_CLIENT.
        runCatching {
            receiver=LimiterReceiver(this@LimiterAndroidService)
            val filter = IntentFilter("DT_ACTION_ACTIVITY")
            if (Build.VERSION.SDK_INT >= 34) {
                // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this
                // receiver.
                StorageHelper.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        ServiceMessage.MSG_REGISTER_CLIENT.send(applicationContext)
        // After the system kills the service, it is not recreated unless new starts are pending.
        return START_NOT_STICKY
    }

    /**
     * Started only; binding is not supported.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    // What LimiterReceiver takes from the service
    val configRepository = lazy { configs }
    val appConfigRepository = lazy { appConfigs }
    val userRepository = lazy { users }

    /**
     * The same teardown as deactivateLimit, under the name the receiver calls.
     */
    fun release() = deactivateLimit()
}
