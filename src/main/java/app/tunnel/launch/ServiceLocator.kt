package app.tunnel.launch

import appconfig.LocalAppConfigRepository
import app.cdn.LocalCdnRepository
import config.ConfigRepository
import logging.Logger
import org.koin.java.KoinJavaComponent
import texts.LocalTextRepository
import user.UserRepository

/**
 * What ConnectionLauncher takes from Koin, by kind: 0 configs, 1 CDN profiles, 2 texts, 3 app
 * config, 4 user, 5 the log.
 */
class ServiceLocator(val kind: Int) {
    val provider: Lazy<Any> = KoinJavaComponent.inject(
        when (kind) {
            0 -> ConfigRepository::class.java
            1 -> LocalCdnRepository::class.java
            2 -> LocalTextRepository::class.java
            3 -> LocalAppConfigRepository::class.java
            4 -> UserRepository::class.java
            else -> Logger::class.java
        }
    )
}
