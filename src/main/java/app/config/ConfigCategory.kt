package app.config

/** A category of configs, as the API's configs document lists it under "content". */
class ConfigCategory(
    val id: Int? = null,
    val name: String? = null,
    val sorter: Int = 0,
    val color: String? = null,
)
