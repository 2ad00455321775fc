package settings

/**
 * Where the app's gRPC API is reached. The host and port come from the system properties
 * api.host and api.port, so a run points the app at the machine that serves the API; by default
 * that is this machine.
 */
class SettingsStore {
    val apiHost: String = System.getProperty("api.host", "127.0.0.1")
    val apiPort: Int = Integer.getInteger("api.port", 50051)
}
