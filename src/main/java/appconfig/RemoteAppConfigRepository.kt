package appconfig

import user.UserRepository

/** The app config and its version from the API. */
class RemoteAppConfigRepository(
    private val service: AppConfigService,
    val userRepository: UserRepository?,
    val localRepository: LocalAppConfigRepository?,
) {
    fun fetchConfig(key: String): String = service.getConfigs(key)

    fun fetchVersion(key: String): Int = service.getVersion(key)
}
