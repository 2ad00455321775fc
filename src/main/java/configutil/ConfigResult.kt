package configutil

/** What the V2Ray engine is started with: the built config, or status false when there is none. */
data class ConfigResult(val status: Boolean = false, val content: String = "")
