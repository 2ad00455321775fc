package app.vpn

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.appconfig.LocalAppConfigRepository
import app.appconfig.RemoteAppConfigRepository
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.ConfigRepository
import app.config.RemoteConfigRepository
import app.device2.ChannelBuilder
import app.interop.InteropUtils
import app.net.NetworkUtils
import app.report.ErrorReporter
import app.text.LocalTextRepository
import app.text.RemoteTextRepository
import com.quatanix.framework.worker.FcmTokenSyncWorker
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
    val scope = CoroutineScope(
        Dispatchers.IO
    )
    companion object {

        // Waits for the Firebase token on the caller, then reports it in the background so the
        // caller is not held by the network call.
        suspend fun syncFcmToken(
            container: AppContainer
        ) {

            val token = InteropUtils.awaitTask(
                FirebaseMessaging.getInstance().token
            )

            container.scope.launch {

                val context = container.context

                try {

                    container.deviceGRPC
                        .logDeviceEvent(
                            NetworkUtils.deviceId(context),
                            ErrorReporter.userId,
                            token
                        )

                } catch (e: Exception) {

                    e.printStackTrace()
                    val data = Data.Builder()
                        .putString("token", token)
                        .build()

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
                    // Unique name with REPLACE keeps at most one pending sync; a newer token
                    // cancels an older queued one.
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
