package app.content

import android.app.Application
import android.os.Build
import com.quatanix.R
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.device2.ChannelBuilder
import app.vpn.StateReceiver
import app.vpn.StatusMonitor
import app.work.LazyFactory
import com.tencent.mmkv.MMKV
import appconfig.LocalAppConfigRepository
import logging.LogListener
import logging.Logger
import config.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import texts.LocalTextRepository
import user.UserRepository
import app.config.AppConfig
import network.NetworkUtils

/**
 * Registers itself with the logger as a listener in init and unregisters in release.
 */
class MainViewModel(
    application: Application,
    val prefs: MMKV,
    @JvmField val localTextRepository: LocalTextRepository,
    @JvmField val localAppConfigRepository: LocalAppConfigRepository,
    val configRepository: ConfigRepository,
    val userRepository: UserRepository,
    val deviceGrpc: ChannelBuilder,
    val updateLastSeenService: StatusMonitor,
    val logger: Logger
) : AndroidViewModel(application), LogListener {
    val deviceName = MutableLiveData<String>()
    val deviceIp = MutableLiveData<UiEvent>()
    val deviceMac = MutableLiveData<UiEvent>()
    val deviceOs = MutableLiveData<UiEvent>()
    val appVersion = MutableLiveData<UiEvent>()
    val logEntries = MutableLiveData<List<String>>()
    val serverUrl = MutableLiveData<String>()
    val serverPort = MutableLiveData<UiEvent>()
    val sessionId = MutableLiveData<String>()
    val sessionToken = MutableLiveData<UiEvent>()
    val networkStatus = MutableLiveData<UiEvent>()
    val lastSeen = MutableLiveData<UiEvent>()
    val pairingCode = MutableLiveData<UiEvent>()
    val deviceSerial = MutableLiveData<UiEvent>()
    val connectionState = MutableLiveData<String>()
    val apiKey = MutableLiveData("")
    val isBusy = MutableLiveData(false)
    val refreshEvent = MutableLiveData<UiEvent>()
    val isEnabled = MutableLiveData(false)
    val deviceId = MutableLiveData("")
    val pinCode = MutableLiveData("00")
    val errorMessage = MutableLiveData<UiEvent>()
    val successMessage = MutableLiveData<UiEvent>()
    val isConnected = MutableLiveData<Boolean>()
    val showDialog = MutableLiveData<UiEvent>()
    val progress = MutableLiveData<UiEvent>()
    val title = MutableLiveData<UiEvent>()
    val subtitle = MutableLiveData<String>()
    val message = MutableLiveData<UiEvent>()
    val selectedLanguage = MutableLiveData<String>()
    val languageList = MutableLiveData<UiEvent>()
    val textsUpdated = MutableLiveData<UiEvent>()
    val serviceEvent = MutableLiveData<UiEvent>()
    val serviceMessageLabel = MessageLabel(logger)
    var deviceUpdater: StateReceiver? = null
    /**
     * Built lazily, so the text map is only read the first time a log entry is formatted.
     */
    private val translator = LazyFactory.create { localTextRepository.textMap() }
    private val appConfig = LazyFactory.create { localAppConfigRepository.loadConfig() }

    init {
        // Set first, so isConnected starts false before anything else runs.
        setConnectionState("DISCONNECTED")
        logger.register(this)
        // Device and app info are logged only when the log is empty, so recreating the model
        // doesn't repeat that header.
        if (logger.entries().isEmpty()) {
            logDeviceInfo()
        }
        // Runs after the header is logged, and loadLogs runs last so the list includes the entries
        // just written.
        saveDeviceIfAbsent()
        loadLogs()
    }

    override fun release() {
        logger.unregister(this)
    }

    fun getAppConfig(): AppConfig {
        return appConfig.value
    }

    fun saveDeviceIfAbsent() {
        // Once HAS_SAVED_DEVICE is true, registration is skipped entirely; otherwise it runs on
        // the IO dispatcher.
        if (prefs.getBoolean("HAS_SAVED_DEVICE", false)) return
        viewModelScope.launch(Dispatchers.IO) {
            deviceRegistration(this@MainViewModel)
        }
    }

    fun logDeviceInfo() {
        val mobileInfo = arrayOf(
            "${Build.MANUFACTURER} ${Build.MODEL}".uppercase(),
            Build.VERSION.RELEASE.uppercase(),
            Build.VERSION.SDK_INT.toString(),
            Build.SUPPORTED_ABIS[0].uppercase()
        )
        val appVersion = arrayOf(getApplication<Application>().getString(R.string.app_name), "4.4.10", 19)

        logger.log("LBL_APP_VERSION", *appVersion)
        logger.log("LBL_MOBILE_INFO", *mobileInfo)
        logger.log("LBL_LOCAL_IP", *NetworkUtils.localIp())
    }

    fun loadLogs() {
        // postValue may be called from any thread, unlike the value setter.
        logEntries.postValue(logger.entries().map {
            // If localizing or formatting one entry fails, that line falls back to the raw key
            // instead of dropping the whole list.
            try {
                // The key doubles as the default text when no translation exists.
                val args = translator.value.get(it.key, it.key).format(*it.args).value
                "${it.time()} - $args"
            } catch (e: Exception) {
                "${it.time()} - ${it.key}"
            }
        })
    }

    /** The application, where the main screen registers its receivers. */
    fun context(): android.content.Context = getApplication()

    fun resetRefreshEvent() {
        refreshEvent.value = UiEvent(false)
    }

    /**
     * Uses the value setter, so it must be called on the main thread. Any state other than
     * "DISCONNECTED" counts as connected.
     */
    fun setConnectionState(state: String) {
        connectionState.value = state
        isConnected.value = state != "DISCONNECTED"
    }

    // The web page's log event: each reload of the log, one per new line, is one event.
    val newLogEvent: androidx.lifecycle.LiveData<UiEvent> = logEntries.map { UiEvent(null) }

    override fun onNewLog() = loadLogs()

    // The alert list and tools menu open on these events; airplaneMode is the airplane-mode
    // setting that the main screen seeds into isBusy and its receiver keeps current.
    val alertEvent = MutableLiveData<UiEvent>()
    val contentEvent = MutableLiveData<UiEvent>()
    val airplaneMode get() = isBusy
}
