package app.content

import model.AppConfig2

/** Puts the configs in the order the API gives them (their sorter) for the list. */
class ConfigFilter {
    fun filter(configs: List<AppConfig2>): List<AppConfig2> = configs.sortedBy { it.sorter }
}
