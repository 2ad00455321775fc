package config

/** Holds the config repository; nothing but its definition uses it. */
class ConfigUpdater(val configRepository: ConfigRepository)
