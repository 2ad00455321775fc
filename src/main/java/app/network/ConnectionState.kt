package app.network

/** Where the device's network stands for the tunnel: lost a moment ago, gone, or there. */
enum class ConnectionState {
    DISCONNECTED,
    PENDINGDISCONNECT,
    SHOULDBECONNECTED,
}
