/*
 * Runs as a WorkManager coroutine worker that reports this device to ChannelBuilder.setDeviceInfo.
 * It sends the device key, ApiUser.userId and a description, then sets "HAS_SAVED_DEVICE" in MMKV.
 * Both dependencies come lazily from Koin. Any exception asks WorkManager to retry.
 */
package com.quatanix.framework.worker

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import android.content.Context
import android.os.Build
import app.device2.ChannelBuilder
import app.device2.DeviceInfo
import com.tencent.mmkv.MMKV
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import network.NetworkUtils
import reporting.ApiUser

class DeviceRegistrationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    val api : ChannelBuilder    by lazy { get() }
    val storage : MMKV      by lazy { get() }

    /**
     * Registra o device junto ao backend e marca HAS_SAVED_DEVICE em caso de sucesso.
     */
    override suspend fun doWork(): Result {
        return try {
            // The description reads like "<manufacturer> <model>, ANDROID 14 (API 34)".
            api.setDeviceInfo(
                DeviceInfo(
                    device_id = NetworkUtils.deviceKey(applicationContext),
                    service = ApiUser.userId,
                    description = "${Build.MANUFACTURER} ${Build.MODEL}, ANDROID ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
                )
            )

            // Reached only when setDeviceInfo returned without throwing, so the flag never marks a
            // failed registration.
            storage.putBoolean("HAS_SAVED_DEVICE", true)

            Result.success()
        } catch (ex: Exception) {
            // Retried with the request's backoff until the device service takes it.
            Result.retry()
        }
    }
}
