package app.api

/** The API call of the last-seen loop: tells the device service that the device is still connected. */
interface ApiService {
    fun logMessage(deviceId: String)
}
