package com.quatanix.framework.service

import app.vpn.DependencyLookup
import config.ConfigRepository
import config.LocalizedString
import texts.LocalTextRepository

/** The tile's dependency of this kind (DependencyLookup: 0 configs, else texts). */
@Suppress("UNCHECKED_CAST")
fun <T> resolve(service: QSTileService, kind: Int = 1): T = DependencyLookup(service, kind).invoke() as T

fun ConfigRepository.activeConfig() = getConfig()

fun LocalTextRepository.lookup(key: String, default: String): LocalizedString = load()[key, default]
