package app.device2

import app.device.Registry
import io.grpc.ClientInterceptor
import app.api.ApiService
import app.work.LazyFactory
import app.device.ClientInfo
import io.grpc.Channel
import io.grpc.ClientInterceptors
import app.device.DeviceAuth
import app.device.LoginRequest
import io.grpc.CallOptions
import protect0.com.Protect
import protect0.hidden.Hidden0

class ChannelBuilder(
    val channel: Channel?,
    val clientInterceptor: ClientInterceptor,
) : ApiService {

    /**
     * The registry is built lazily and is handed this builder, so it is not created during
     * construction.
     */
    val registry: Lazy<Registry> = LazyFactory.create { v() }

    external fun A(name: String, millis: Double, bytes: Double)
    fun v(): Registry = Registry(ClientInterceptors.intercept(channel!!, clientInterceptor), CallOptions.DEFAULT)
    fun setDeviceInfo(info: DeviceInfo) = registry.value.saveDevice(clientInfo(info))
    fun logDeviceEvent(deviceId: String, userId: String, token: String) = registry.value.saveToken(deviceAuth(deviceId, userId, token))
    external fun y(eventType: String, duration: String)
    override fun logMessage(message: String) = registry.value.updateLastSeen(lastSeen(message))

    /** The device service's messages, filled through their field setters (the builders have none). */
    private fun clientInfo(info: DeviceInfo) = (ClientInfo.newBuilder().build() as ClientInfo).also {
        ClientInfo.setIdOf(it, info.device_id ?: "")
        ClientInfo.setUserIdOf(it, info.service ?: "")
        ClientInfo.setDefaultPlatform(it)
        ClientInfo.setDeviceOf(it, info.description)
        ClientInfo.setDefaultAppVersion(it)
    }

    private fun deviceAuth(deviceId: String, userId: String, token: String) = (DeviceAuth.newBuilder().build() as DeviceAuth).also {
        DeviceAuth.setDeviceIdOf(it, deviceId)
        DeviceAuth.setUserIdOf(it, userId)
        DeviceAuth.setTokenOf(it, token)
    }

    private fun lastSeen(deviceId: String) = (LoginRequest.newBuilder().build() as LoginRequest).also {
        LoginRequest.setDeviceIdOf(it, deviceId)
    }

    companion object {

        // The external methods work only after native registration in this class initializer has
        // run.
        init {
            Protect.registerNativesForClass(37, ChannelBuilder::class.java)
            Hidden0.special_clinit_37_70(ChannelBuilder::class.java)
        }
    }
}
