package app.tunnel.launch

import app.cdn.CdnProfile
import app.cdn.LocalCdnRepository
import app.cdn.toProfile
import appconfig.LocalAppConfigRepository
import config.ConfigRepository
import config.LocalizedString
import texts.LocalTextRepository
import user.UserRepository

/** The repositories' answers under the names ConnectionLauncher reads them by. */
fun LocalTextRepository.getStrings() = load()

val ConfigRepository.config get() = getConfig()

val LocalCdnRepository.profiles get() = getAll().map { it.toProfile() }

/** A CDN as the tunnel takes it: its host and port. */
fun CdnProfile.serialize() = url

val LocalAppConfigRepository.appConfig get() = load()

val UserRepository.defaults get() = loadCredentials()

fun LocalizedString.getValue() = value

fun app.config.ConfigEntry.getValue() = value
