package network

import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import settings.SettingsStore

/** The plaintext gRPC channel to the API named by the settings, opened on first use. */
class ApiClient(private val settings: SettingsStore) {
    val channel: ManagedChannel by lazy {
        OkHttpChannelBuilder.forAddress(settings.apiHost, settings.apiPort).usePlaintext().build()
    }
}
