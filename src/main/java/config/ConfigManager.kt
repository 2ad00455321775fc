package config

import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.RemoteConfigRepository

/** Holds the config, category and CDN repositories; nothing but its definition uses it. */
class ConfigManager(
    val configRepository: ConfigRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val localCategoryRepository: LocalCategoryRepository,
    val remoteCategoryRepository: RemoteCategoryRepository,
    val localCdnRepository: LocalCdnRepository,
    val remoteCdnRepository: RemoteCdnRepository,
)
