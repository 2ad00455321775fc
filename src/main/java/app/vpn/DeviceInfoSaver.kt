package app.vpn

import android.os.Build
import app.content.MainViewModel
import app.device2.DeviceInfo

/**
 * Sends this device's info for the signed-in username and remembers that username, so the next
 * connect with the same user sends nothing. A failure is printed and retried on the next connect.
 */
internal fun saveDeviceInfo(viewModel: MainViewModel, deviceKey: String, username: String) {
    try {
        val deviceInfo =
            "${Build.MANUFACTURER} ${Build.MODEL}, ANDROID ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        viewModel.deviceGrpc.setDeviceInfo(DeviceInfo(deviceKey, username, deviceInfo))
        viewModel.prefs.putString("CURRENT_USERNAME_SAVE_IN_SERVER", username)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
