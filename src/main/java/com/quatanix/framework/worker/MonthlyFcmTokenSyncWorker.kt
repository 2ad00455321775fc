package com.quatanix.framework.worker

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import app.device2.ChannelBuilder
import binding.WebViewBinding
import com.google.firebase.messaging.FirebaseMessaging
import di.BindingComponent
import di.mySubReadContext
import html.HtmlTextUtils
import kotlinx.coroutines.tasks.await
import network.NetworkUtils
import reporting.ErrorReporter

class MonthlyFcmTokenSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), BindingComponent {
    val api     : ChannelBuilder by lazy { mySubReadContext() }

    override fun binding(): WebViewBinding = HtmlTextUtils.bindingFor(this)

    override suspend fun doWork(): Result {
        return try {
            val deviceId = NetworkUtils.deviceKey(applicationContext)
            val serviceId = ErrorReporter.userId
            // Reads the current token itself instead of taking it from input data. await suspends
            // until the Firebase task completes and throws if the task fails, which ends in
            // failure below.
            val newToken = FirebaseMessaging.getInstance().token.await()
            api.logDeviceEvent(deviceId, serviceId, newToken)
            Result.success()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Result.failure()
        }
    }
}
