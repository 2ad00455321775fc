package com.quatanix.framework.worker

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import app.device2.ChannelBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import network.NetworkUtils
import reporting.ApiUser

class FcmTokenSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {
    val api     : ChannelBuilder by lazy { get() }

    override suspend fun doWork(): Result {
        // A missing token fails the request: a retry would run again with the same input data.
        val token = inputData.getString("token") ?: return Result.failure()

        return try {
            val deviceId = NetworkUtils.deviceKey(applicationContext)
            val serviceId = ApiUser.userId
            api.logDeviceEvent(deviceId, serviceId, token)
            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Retried with the request's backoff until the device service takes it.
            Result.retry()
        }
    }
}
