/*
 * Resolves the limiter service's dependencies by mapping the requested type to a ServiceResolver
 * index, with any unlisted type taking 3, and loads the localized texts so a label can be looked
 * up with a fallback.
 */
package com.quatanix.framework.service

import appconfig.LocalAppConfigRepository
import config.ConfigRepository
import config.LocalizedStrings
import app.vpn.ServiceResolver
import texts.LocalTextRepository
import user.UserRepository

/** The service's dependency of this type, through ServiceResolver's indexes. */
inline fun <reified T : Any> resolve(service: LimiterAndroidService): T = ServiceResolver(service, when (T::class) {
    LocalTextRepository::class -> 0
    ConfigRepository::class -> 1
    LocalAppConfigRepository::class -> 2
    else -> 3
}).invoke() as T

fun LocalTextRepository.localized(): LocalizedStrings = load()

fun LocalizedStrings.lookup(key: String, default: String) = entry(key, default)
