/*
 * State for the main screen: VPN connection status, network details, the translated log, and many
 * UiEvent triggers that the screen observes. Construction sets the state to DISCONNECTED and
 * registers this object as a LogListener. It writes device info only when the log is empty, starts
 * device registration once per HAS_SAVED_DEVICE flag, and loads the log. After that, every
 * onNewLog callback rebuilds the whole translated log list. release unregisters the listener, and
 * translations and the app config come from LazyFactory holders.
 */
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
    val errorAnnouncement = MutableLiveData<UiEvent>()
    val checkUserRequested = MutableLiveData<UiEvent>()
    val vpnStarted = MutableLiveData<UiEvent>()
    val checkUserResult = MutableLiveData<UiEvent>()
    val logEntries = MutableLiveData<List<String>>()
    val serverUrl = MutableLiveData<String>()
    val authFailed = MutableLiveData<UiEvent>()
    val sessionId = MutableLiveData<String>()
    val configsChanged = MutableLiveData<UiEvent>()
    val cdnsChanged = MutableLiveData<UiEvent>()
    val appConfigChanged = MutableLiveData<UiEvent>()
    val textsChanged = MutableLiveData<UiEvent>()
    val alertNotificationReceived = MutableLiveData<UiEvent>()
    val vpnState = MutableLiveData<String>()
    val localIp = MutableLiveData("")
    val airplaneMode = MutableLiveData(false)
    val airplaneModeToggleRequested = MutableLiveData<UiEvent>()
    val voiceInteractionActive = MutableLiveData(false)
    val networkName = MutableLiveData("")
    val ping = MutableLiveData("00")
    val stopVpnRequested = MutableLiveData<UiEvent>()
    val startVpnRequested = MutableLiveData<UiEvent>()
    val isConnected = MutableLiveData<Boolean>()
    val vpnConnected = MutableLiveData<UiEvent>()
    val vpnStopped = MutableLiveData<UiEvent>()
    val updateCheckRequested = MutableLiveData<UiEvent>()
    val subtitle = MutableLiveData<String>()
    val openWebViewRequested = MutableLiveData<UiEvent>()
    val selectedLanguage = MutableLiveData<String>()
    val successToastRequested = MutableLiveData<UiEvent>()
    val errorToastRequested = MutableLiveData<UiEvent>()
    val limitExceeded = MutableLiveData<UiEvent>()
    val serviceMessageLabel = MessageLabel(logger)
    var stateReceiver: StateReceiver? = null
    private val translator = LazyFactory.create { localTextRepository.textMap() }
    private val appConfig = LazyFactory.create { localAppConfigRepository.loadConfig() }

    init {
        // setConnectionState assigns value directly, so this constructor must run on the main
        // thread.
        setConnectionState("DISCONNECTED")
        logger.register(this)
        // Device info is written only into an empty log, so it heads a fresh log and is not
        // repeated each time the view model is built.
        if (logger.entries().isEmpty()) {
            logDeviceInfo()
        }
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
        // Returns at once when the flag is true; otherwise registration runs on the IO dispatcher,
        // and this method does not set the flag itself.
        if (prefs.getBoolean("HAS_SAVED_DEVICE", false)) return
        viewModelScope.launch(Dispatchers.IO) {
            deviceRegistration(this@MainViewModel)
        }
    }

    fun logDeviceInfo() {
        // The values are spread as varargs into logger.log; SUPPORTED_ABIS[0] is the device's most
        // preferred ABI.
        val mobileInfo = arrayOf(
            "${Build.MANUFACTURER} ${Build.MODEL}".uppercase(),
            Build.VERSION.RELEASE.uppercase(),
            Build.VERSION.SDK_INT.toString(),
            Build.SUPPORTED_ABIS[0].uppercase()
        )
        // This array mixes String and Int arguments, which the log entry later formats.
        val appVersion = arrayOf(getApplication<Application>().getString(R.string.app_name), "4.4.10", 19)

        logger.log("LBL_APP_VERSION", *appVersion)
        logger.log("LBL_MOBILE_INFO", *mobileInfo)
        logger.log("LBL_LOCAL_IP", *NetworkUtils.localIp())
    }

    fun loadLogs() {
        // postValue lets this run from any thread, including the logger's onNewLog callback.
        logEntries.postValue(logger.entries().map {
            try {
                // The template is looked up by the entry key, with the key itself as the fallback,
                // and then formatted with the entry's args; any exception yields "time - key"
                // instead.
                val args = translator.value.get(it.key, it.key).format(*it.args).value
                "${it.time()} - $args"
            } catch (e: Exception) {
                "${it.time()} - ${it.key}"
            }
        })
    }

    /** The application, where the main screen registers its receivers. */
    fun context(): android.content.Context = getApplication()

    fun resetAirplaneModeToggle() {
        // Replaces the pending toggle event with a false payload so the screen does not act on the
        // old request again.
        airplaneModeToggleRequested.value = UiEvent(false)
    }

    fun setConnectionState(state: String) {
        vpnState.value = state
        // Any state other than exactly "DISCONNECTED" counts as connected, so "CONNECTING" sets
        // isConnected to true.
        isConnected.value = state != "DISCONNECTED"
    }

    // The web page's log event: each reload of the log, one per new line, is one event.
    val newLogEvent: androidx.lifecycle.LiveData<UiEvent> = logEntries.map { UiEvent(null) }

    override fun onNewLog() = loadLogs()

    // The config list and tools menu open on these events.
    val configListRequested = MutableLiveData<UiEvent>()
    val toolsMenuRequested = MutableLiveData<UiEvent>()
}
