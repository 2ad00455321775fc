/*
 * Holds the current AppConfig as observable state, plus one-shot UiEvent channels the UI observes
 * for requests such as clearing data, opening settings screens or URLs, and reporting config
 * errors. At construction it reads the cached config from the local repository. fetchAppConfig()
 * rereads that cache at once. fetchAppConfig(userId) runs updateAppConfig in viewModelScope, which
 * checks the remote version and stores and republishes a newer config.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.config.AppConfig
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository

class AppConfigViewModel(
    @JvmField
    val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField
    val remoteAppConfigRepository: RemoteAppConfigRepository,
) : ViewModel() {
    val clearDataRequested = MutableLiveData<UiEvent>()
    val clearDataConfirmed = MutableLiveData<UiEvent>()
    val vpnErrorRequested = MutableLiveData<UiEvent?>()
    val vpnSettingsRequested = MutableLiveData<UiEvent?>()
    val assistantPromptRequested = MutableLiveData<UiEvent>()
    val voiceSettingsRequested = MutableLiveData<String>()
    val batteryOptimizationRequested = MutableLiveData<UiEvent>()
    val apnSettingsRequested = MutableLiveData<UiEvent>()
    val networkSettingsRequested = MutableLiveData<UiEvent>()
    val radioInfoRequested = MutableLiveData<UiEvent?>()
    val openUrlRequested = MutableLiveData<UiEvent?>()
    val appConfigUpdated = MutableLiveData<UiEvent?>()
    val configError = MutableLiveData<UiEvent?>()
    @JvmField
    val appConfig = MutableLiveData<AppConfig>()

    init {
        // If the cached config cannot be read, it falls back to an empty list so observers of
        // appConfig always receive a value.
        val appConfig = try {
            localAppConfigRepository.loadConfig()
        } catch (e: Exception) {
            e.printStackTrace()
            AppConfig(list = emptyList())
        }
        this.appConfig.value = appConfig
    }

    /** The cached app config again (the service saved a new one). */
    fun fetchAppConfig() {
        // Unlike init, a read failure here is not caught and propagates to the caller.
        appConfig.value = localAppConfigRepository.loadConfig()
    }

    /** The update check of the main screen: the app config again when the API's version is newer. */
    fun fetchAppConfig(userId: String) {
        // The coroutine is cancelled when the view model is cleared; userId is passed on as
        // updateAppConfig's locale argument.
        viewModelScope.launch { updateAppConfig(userId) }
    }

}
