package app.cdn

import app.config2.Cdn
import content.ContentRepository

/** The CDNs from the API. */
class RemoteCdnRepository(private val content: ContentRepository) {
    fun fetchCdns(key: String): List<Cdn> = content.getCdns(key)
}
