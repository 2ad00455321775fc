/*
 * Refreshes AppConfigViewModel's config from the remote API when the version check reports a newer
 * one. The check, fetch and store run on the IO dispatcher. A non-empty JSON string is written
 * under "app_config" in the local store, then read back in a separate coroutine and published to
 * appConfig. Failures after the check are printed and reported through configError, using the
 * exception message or a fixed fallback text.
 */
package app.content

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun AppConfigViewModel.updateAppConfig(locale: String) : Unit {
    val isUpdated = withContext(Dispatchers.IO) {
        CheckAppConfigVersionJob(this@updateAppConfig, locale)
    }
    // The result is compared with true, so false and null both stop the update.
    if (isUpdated != true)
        return
    try {
        val json = withContext(Dispatchers.IO) {
            FetchAppConfigJob(this@updateAppConfig, locale)
        }
        require(json.isNotEmpty()) { "App configuration list must not be empty." }
        withContext(Dispatchers.IO) {
            localAppConfigRepository.store.put("app_config", json)
        }
        // Because this launches a separate coroutine, appConfigUpdated below can fire before
        // appConfig holds the new value.
        viewModelScope.launch {
            val appConfig = withContext(Dispatchers.IO) {
                ReadLocalAppConfigJob(this@updateAppConfig)
            }
            this@updateAppConfig.appConfig.value = appConfig
        }
        appConfigUpdated.value = UiEvent("LBL_APP_CONFIG_UPDATED")
    } catch (t: Throwable) {
        t.printStackTrace()
        configError.value = UiEvent(t.message ?: "Erro ao atualizar configuração")
    }
}
