package app.content

import model.VpnConfig

/** Puts the configs in the order the API gives them (their sorter) for the list. */
class ConfigFilter {
    fun filter(configs: List<VpnConfig>): List<VpnConfig> = configs.sortedBy { it.sorter }
}
