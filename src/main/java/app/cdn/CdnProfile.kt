package app.cdn

import app.config2.Cdn

/** A CDN as the main screen lists it and the tunnel takes it. */
data class CdnProfile(val id: String, val name: String, val url: String)

fun Cdn.toProfile(): CdnProfile = CdnProfile(id, name, url)
