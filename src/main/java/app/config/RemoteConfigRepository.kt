package app.config

import content.ContentRepository

/** The configs document and its version from the API. */
class RemoteConfigRepository(private val content: ContentRepository) {
    fun fetchConfig(key: String): String = content.getConfigs(key)

    fun fetchVersion(key: String): Int = content.getVersion(key)
}
