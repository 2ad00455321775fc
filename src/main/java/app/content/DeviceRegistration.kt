/*
 * Registers the device with a MAC address, the current user id and a readable device description,
 * then marks it saved in preferences. Any failure, including while reading the MAC, hands
 * registration to a uniquely named background worker instead.
 */
package app.content

import android.app.Application
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import network.NetworkUtils
import reporting.ApiUser
import app.device2.DeviceInfo
import com.quatanix.framework.worker.DeviceRegistrationWorker
import java.util.concurrent.TimeUnit

internal suspend fun deviceRegistration(viewModel: MainViewModel,) {
    try {
        val deviceGrpc = viewModel.deviceGrpc
        val macAddress =
            NetworkUtils.getMacAddress(
                viewModel.getApplication() as Application,
            )
        val user = ApiUser.userId
        // Reads like "<manufacturer> <model>, ANDROID 14 (API 34)".
        val deviceInfo =
            "${Build.MANUFACTURER} ${Build.MODEL}, ANDROID ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        deviceGrpc.setDeviceInfo(DeviceInfo(macAddress, user, deviceInfo),)
        // Written only after setDeviceInfo returns, so a failed call leaves the flag unset.
        viewModel.prefs.putBoolean("HAS_SAVED_DEVICE", true,)
    } catch (e: Exception) {
        // Registration failed: hand it over to a background worker
        val workManager = WorkManager.getInstance(viewModel.getApplication() as Application)
        val request =
            OneTimeWorkRequest
                .Builder(DeviceRegistrationWorker::class.java,)
                .addTag("DeviceRegistrationWorker")
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS,
                    TimeUnit.MILLISECONDS,
                ).build()
        // REPLACE cancels any queued request of the same name, so repeated failures keep one
        // pending worker; linear backoff adds the default delay on each retry.
        workManager.enqueueUniqueWork("DeviceRegistrationWorker", ExistingWorkPolicy.REPLACE, request,)
    }
}
