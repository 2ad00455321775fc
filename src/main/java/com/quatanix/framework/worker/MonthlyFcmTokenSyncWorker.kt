/*
 * Fetches the current Firebase registration token and reports it, with the device key and
 * ApiUser.userId, through logDeviceEvent. Any exception, from the token fetch or the call, ends
 * this run as a failure rather than a retry. ChannelBuilder comes lazily from Koin.
 */
package com.quatanix.framework.worker

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import app.device2.ChannelBuilder
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.tasks.await
import network.NetworkUtils
import reporting.ApiUser

class MonthlyFcmTokenSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {
    val api     : ChannelBuilder by lazy { get() }

    override suspend fun doWork(): Result {
        return try {
            val deviceId = NetworkUtils.deviceKey(applicationContext)
            val serviceId = ApiUser.userId
            // await suspends until the token task finishes; a failed task throws here and lands in
            // the catch.
            val newToken = FirebaseMessaging.getInstance().token.await()
            api.logDeviceEvent(deviceId, serviceId, newToken)
            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Failure, not retry: WorkManager does not rerun this attempt with backoff.
            Result.failure()
        }
    }
}
