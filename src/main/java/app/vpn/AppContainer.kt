/*
 * Bundles the context, the device channel and the remote/local repository pairs that ActionHandler
 * uses, plus one IO coroutine scope for background work. The no-argument constructor pulls each
 * part from Koin's global context by type, so Koin must be started before that constructor is
 * used. Token sync awaits the messaging token when none is given and reports it through the device
 * channel inside the scope. If that report throws, it queues a one-time FcmTokenSyncWorker
 * carrying the token, so WorkManager repeats the report later.
 */
package app.vpn

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import config.ConfigRepository
import app.config.RemoteConfigRepository
import app.device2.ChannelBuilder
import app.interop.InteropUtils
import network.NetworkUtils
import reporting.ApiUser
import texts.LocalTextRepository
import texts.RemoteTextRepository
import com.quatanix.framework.worker.FcmTokenSyncWorker
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class AppContainer(
    val context: Context,

    val deviceGRPC: ChannelBuilder,

    val remoteCDNRepository: RemoteCdnRepository,

    val localCDNRepository: LocalCdnRepository,

    val remoteCategoryRepository: RemoteCategoryRepository,

    val localCategoryRepository: LocalCategoryRepository,

    val remoteConfigRepository: RemoteConfigRepository,

    val localConfigRepository: ConfigRepository,

    val remoteAppConfigRepository: RemoteAppConfigRepository,

    val localAppConfigRepository: LocalAppConfigRepository,

    val remoteTextRepository: RemoteTextRepository,

    val localTextRepository: LocalTextRepository
) {
    /**
     * This is the shared scope for work that outlives the call that starts it: the restart
     * sequence in ActionHandler and the token report below.
     */
    val scope = CoroutineScope(
        Dispatchers.IO
    )

    /** The container as the app's Koin modules make it, each part from their definitions. */
    constructor() : this(koin(), koin(), koin(), koin(), koin(), koin(), koin(), koin(), koin(), koin(), koin(), koin())

    /** Runs a pushed command (the push's "action"). */
    suspend fun handleAction(action: String) = ActionHandler(action, this).handle()

    /** Reports a token that the messaging client handed over (onNewToken). */
    suspend fun syncFcmToken(token: String) = syncFcmToken(this, token)

    companion object {
        // Resolves T by type, with no qualifier, from the global Koin context, so the type of each
        // constructor parameter selects its definition.
        private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

        // newToken is null when the FCM_TOKEN action calls this; the current token is then awaited
        // in the caller's coroutine before anything is launched.
        suspend fun syncFcmToken(
            container: AppContainer,
            newToken: String? = null
        ) {

            val token = newToken ?: InteropUtils.awaitTask(
                FirebaseMessaging.getInstance().token
            )

            // The report runs in the container scope, so this function returns once the token is
            // known, not once it has been sent.
            container.scope.launch {

                val context = container.context

                try {

                    container.deviceGRPC
                        .logDeviceEvent(
                            NetworkUtils.deviceKey(context),
                            ApiUser.userId,
                            token
                        )

                } catch (e: Exception) {

                    e.printStackTrace()
                    // The token travels as worker input under "token", so the worker can repeat
                    // the report without the caller.
                    val data = Data.Builder()
                        .putString("token", token)
                        .build()

                    // Retries of this request back off exponentially from a one-minute base.
                    val request = OneTimeWorkRequestBuilder<FcmTokenSyncWorker>()
                        .addTag(
                            FcmTokenSyncWorker::class.java.simpleName
                        )
                        .setInputData(
                            data
                        )
                        .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            1,
                            TimeUnit.MINUTES
                        )
                        .build()
                    // The work is unique, named after the worker class and queued with REPLACE, so
                    // a newer failed token replaces any pending sync and only the latest token is
                    // retried.
                    WorkManager.getInstance(context)
                        .enqueueUniqueWork(
                            FcmTokenSyncWorker::class.java.simpleName,
                            ExistingWorkPolicy.REPLACE,
                            request
                        )
                }
            }
        }
    }
}
