package app.model

/** The limiter's name for a server config. */
typealias AppConfig2 = model.AppConfig2
