/*
 * Runs the update check on the IO dispatcher and, when it reports an update, saves fresh
 * categories and config, then reloads everything from local storage and posts a config-updated
 * message.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun configUpdate(viewModel: ContentViewModel, query: String,) {
    val isUpdated =
        withContext(Dispatchers.IO) {
            ConfigCheck(viewModel, query,)
        }
    // Nothing to refresh when the check reports no update
    if (!isUpdated) {
        return
    }
    // Categories are saved before config, so a config failure can leave new categories stored; any
    // save failure skips the reload.
    try {
        viewModel.saveCategories(query,)
        viewModel.saveConfig(query,)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    try {
        viewModel.loadCategories()
        viewModel.loadConfigs()
        val config = viewModel.localConfig.getConfig()
        viewModel.configLive.setValue(config,)
        viewModel.loadCdns()
        viewModel.messageLive.setValue(UiEvent("LBL_CONFIG_UPDATED",),)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
