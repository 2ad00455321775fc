package app.model

/** The limiter's name for a server config. */
typealias VpnConfig = model.VpnConfig
