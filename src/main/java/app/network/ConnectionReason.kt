package app.network

/** Why a connection is paused. */
@Suppress("EnumEntryName")
enum class ConnectionReason {
    noNetwork,
    userPause,
}
