/*
 * Each call builds an empty request, sets the user id on it, sends it over the ApiClient's channel
 * and returns one field of the reply.
 */
package appconfig

import app.util.AppConfigStub
import app.util.ConfigRequest
import app.util.VersionRequest
import io.grpc.CallOptions
import network.ApiClient

/** The API's AppConfigService: the app config (a JSON list of entries) and its version. */
class AppConfigService(private val api: ApiClient) {
    /**
     * A getter, so every call makes a fresh stub on api.channel as it is then.
     */
    private val stub get() = AppConfigStub(api.channel, CallOptions.DEFAULT)

    fun getConfigs(userId: String): String {
        val request = ConfigRequest.newBuilder().build() as ConfigRequest
        ConfigRequest.setConfigUserId(request, userId)
        return stub.getConfigs(request).data
    }

    fun getVersion(userId: String): Int {
        val request = VersionRequest.newBuilder().build() as VersionRequest
        VersionRequest.setVersionUserId(request, userId)
        return stub.getVersion(request).version.toInt()
    }
}
