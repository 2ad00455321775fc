/*
 * Immutable record of name server, DNS, key, host and port values.
 */
package dns.config

data class ConfigModel(val nameServer: String, val dns: String, val key: String, val host: String, val port: Int)
