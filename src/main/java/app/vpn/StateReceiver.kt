/*
 * Turns ServiceMessage broadcasts into updates on one of three targets, chosen by which
 * constructor built the receiver. The message code comes from the int extra "key", and an optional
 * text comes from the string extra "content". For the tile, codes map to a label and a tile state.
 * For the VPN service, codes update the shared VpnServiceManager state and notification, and a
 * client registration is answered by broadcasting the current state back. For the view model,
 * codes set the connection state, post UI events and dispatch change actions. A connect may also
 * start a repeating last-seen job, and any disconnect-type message cancels it through the same
 * monitor's job field.
 */
package app.vpn

import action.ActionDispatcher
import app.message.ServiceMessage
import app.content.MainViewModel
import app.content.UiEvent
import app.ui.callbacks.DelayedActionTask
import com.quatanix.R
import network.NetworkUtils
import vpn.network.VpnServiceBase
import androidx.lifecycle.viewModelScope
import com.quatanix.framework.service.QSTileService
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.quicksettings.Tile
import java.lang.ref.SoftReference
import java.util.Timer

/**
 * Broadcast receiver whose behaviour is fixed by mode: 0 drives a quick settings tile, 1 a
 * MainViewModel, 2 a VpnServiceBase. The target is held softly, so once it is reclaimed every
 * broadcast is ignored.
 */
class StateReceiver private constructor(
    private val mode: Int,
    private val target: SoftReference<*>,
) : BroadcastReceiver() {
    /**
     * Each public constructor fixes the mode. The SoftReference constructor keeps the reference as
     * given, so its referent must be a VpnServiceBase, because mode 2 casts it to that type.
     */
    constructor(controller: MainViewModel) : this(1, SoftReference(controller))
    constructor(service: QSTileService) : this(0, SoftReference(service))
    constructor(reference: SoftReference<*>) : this(2, reference)

    /**
     * Every branch first dereferences the soft target and returns silently if it has been
     * reclaimed. It then decodes the code and acts only on the messages that branch lists.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> { // QSTileService
                val target = (target.get() ?: return) as QSTileService
                // A broadcast without "key" is read as code 0 and is decoded like any other code.
                val caseId = intent.getIntExtra("key", 0)
                val msg = ServiceMessage.fromCode(caseId)
                // second value is the tile state
                val (txt, state) = when (msg) {
                    // All four in-progress messages show CONNECTING with the tile active, so
                    // MSG_STATE_AUTH_FAILED gives ("CONNECTING", STATE_ACTIVE). Messages not
                    // listed return before the tile is touched.
                    ServiceMessage.MSG_STATE_STARTING, ServiceMessage.MSG_STATE_NO_NETWORK,
                    ServiceMessage.MSG_STATE_AUTH, ServiceMessage.MSG_STATE_AUTH_FAILED -> "CONNECTING" to Tile.STATE_ACTIVE
                    ServiceMessage.MSG_STATE_CONNECTED, ServiceMessage.MSG_STATE_RUNNING -> "CONNECTED" to Tile.STATE_ACTIVE
                    ServiceMessage.MSG_STATE_NOT_RUNNING, ServiceMessage.MSG_STATE_DISCONNECTED -> "DISCONNECTED" to Tile.STATE_INACTIVE
                    else -> return
                }
                // The label is set before updateTile, so the redraw picks up the new text.
                target.connectionState = txt
                target.updateTile(state)
            }

            2 -> { // VpnServiceBase
                val target = (target.get() ?: return) as VpnServiceBase
                val caseId = intent.getIntExtra("key", 0)
                val msg = ServiceMessage.fromCode(caseId)
                // STARTING and CONNECTED write the shared VpnServiceManager.state and then refresh
                // the notification, so the notification always reflects the state just written.
                when (msg) {
                    ServiceMessage.MSG_STATE_STARTING -> {
                        VpnServiceManager.state = "CONNECTING"
                        VpnServiceManager.updateNotification()
                    }

                    ServiceMessage.MSG_STATE_CONNECTED -> {
                        VpnServiceManager.state = "CONNECTED"
                        VpnServiceManager.updateNotification()
                    }

                    // NOT_RUNNING stops through the manager, while MSG_STATE_STOP below calls
                    // shutdown on the service itself.
                    ServiceMessage.MSG_STATE_NOT_RUNNING -> {
                        VpnServiceManager.stop()
                    }

                    // The target is cast again to DtVpnService here, so this case needs the
                    // referenced service to be that subclass.
                    ServiceMessage.MSG_STATE_STOP -> {
                        (target as DtVpnService).shutdown()
                    }

                    // Replies to a registering client with a message built from the stored state.
                    // For example, a state of "CONNECTED" broadcasts MSG_STATE_RUNNING with empty
                    // content. Any state not listed, including an unset one, is reported as
                    // MSG_STATE_NOT_RUNNING.
                    ServiceMessage.MSG_REGISTER_CLIENT -> {
                        when (VpnServiceManager.state) {
                            "CONNECTED" -> ServiceMessage.MSG_STATE_RUNNING.broadcast(context, "")
                            "CONNECTING" -> ServiceMessage.MSG_STATE_STARTING.broadcast(context, "")
                            "AUTH_ERROR" -> ServiceMessage.MSG_STATE_AUTH_FAILED.broadcast(context, "")
                            else -> ServiceMessage.MSG_STATE_NOT_RUNNING.broadcast(context, "")
                        }
                    }
                    else -> { }
                }
            }

            else -> { // MainViewModel
                // The cast on a null referent yields null, so the elvis returns before anything
                // else runs.
                val controller = target.get() as MainViewModel? ?: return
                val statusMonitor = controller.updateLastSeenService
                val code = intent.getIntExtra("key", 0)
                // payload is null when the broadcast carries no "content". Only MSG_PIN_CODE and
                // MSG_VOICE_INTERACTION_STATE read it.
                val payload = intent.getStringExtra("content")

                when (ServiceMessage.fromCode(code)) {
                    // RUNNING, which mode 2 sends back to a registering client while connected,
                    // only sets the state. It posts no events, saves no device info, starts no
                    // last-seen job and plays no sound.
                    ServiceMessage.MSG_STATE_RUNNING -> controller.setConnectionState("CONNECTED")

                    // Not running, disconnected and stopped all count as a disconnect and also stop
                    // the periodic last-seen job, so it does not keep posting while offline.
                    ServiceMessage.MSG_STATE_NOT_RUNNING, ServiceMessage.MSG_STATE_DISCONNECTED, ServiceMessage.MSG_STATE_STOPPED -> {
                        // postValue queues the event for the main thread, so it is delivered after
                        // this call returns.
                        controller.vpnStopped.postValue(UiEvent(null))
                        controller.setConnectionState("DISCONNECTED")
                        // Cancelling and then clearing the job lets the next CONNECTED see a null
                        // job and start a fresh loop.
                        statusMonitor.job?.cancel()
                        statusMonitor.job = null
                    }

                    ServiceMessage.MSG_STATE_STARTING -> controller.setConnectionState("CONNECTING")
                    ServiceMessage.MSG_STATE_CONNECTED -> {
                        // The two change actions are dispatched before the connected event is
                        // posted and the state label is set.
                        ActionDispatcher.dispatch(null, controller.checkUserRequested)
                        ActionDispatcher.dispatch(null, controller.vpnStarted)

                        controller.vpnConnected.postValue(UiEvent(null))
                        controller.setConnectionState("CONNECTED")
                        // The stored name defaults to "", so on a first connect any non-empty
                        // resolved username differs from it.
                        val prevUsername =
                            controller.prefs.getString("CURRENT_USERNAME_SAVE_IN_SERVER", "")
                        val profile = controller.userRepository.getCached()
                        val config = controller.configRepository.getConfig()
                        // The first non-null value wins: config username, cached profile username,
                        // config v2rayUUID, then profile uuid. For example, with no config and a
                        // profile whose username is null and uuid is "u1", the result is "u1". If
                        // every candidate is null, the result is "".
                        val username =
                            config?.auth?.username ?: profile.username
                            ?: config?.auth?.v2rayUUID
                            ?: profile.uuid ?: ""
                        val info = NetworkUtils.deviceKey(controller.getApplication())
                        // Device info is sent only when the resolved name differs from the stored
                        // one. If both are "", nothing is sent. The coroutine runs on IO in
                        // viewModelScope, so it is cancelled with the view model.
                        if (prevUsername != username) {
                            controller.viewModelScope.launch(Dispatchers.IO) {
                                saveDeviceInfo(
                                    controller,
                                    info,
                                    username
                                )
                            }
                        }

                        // The value may be null or not a Boolean, which is why the check below
                        // compares it with true.
                        val autoStatus = controller.getAppConfig()
                            .get("APP_UPDATE_LAST_SEEN_ENABLED", false)
                            .value
                        if (autoStatus == true) {
                            // A new loop starts only when no job exists or the previous one has
                            // finished, so repeated CONNECTED messages never stack loops.
                            if (statusMonitor.job == null || !statusMonitor.job!!.isActive) {
                                statusMonitor.job = statusMonitor.scope.launch {
                                    // The first report goes out at once, and each later report
                                    // follows intervalMillis after the previous call returns. A
                                    // failing call is printed and does not end the loop.
                                    while (isActive) {
                                        try {
                                            statusMonitor.api.value
                                                .logMessage(statusMonitor.appId)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // delay is outside the try, so cancellation during the
                                        // wait ends the loop.
                                        delay(statusMonitor.intervalMillis)
                                    }
                                }
                            }
                        }

                        controller.saveDeviceIfAbsent()

                        // The same config flag gates both sounds: this one on connect and the
                        // auth-failed one below.
                        if (
                            controller.getAppConfig()
                                .get("APP_ALERT_SOUND_ENABLED", false)
                                .value == true
                        ) {
                            // create returns null when the player cannot be made; the safe call
                            // skips playback then. The player is released once played.
                            MediaPlayer.create(context, R.raw.connected)?.apply { setOnCompletionListener { it.release() } }?.start()
                        }
                    }

                    ServiceMessage.MSG_STATE_AUTH -> controller.setConnectionState("AUTH")
                    // setValue delivers the event at once and must run on the main thread, where
                    // onReceive is normally called.
                    ServiceMessage.MSG_STATE_AUTH_FAILED -> {
                        controller.setConnectionState("AUTH_FAILED")
                        controller.authFailed.setValue(UiEvent(null))
                        if (
                            controller.getAppConfig()
                                .get("APP_ALERT_SOUND_ENABLED", false)
                                .value == true
                        ) {
                            MediaPlayer.create(context, R.raw.auth_failed)?.apply { setOnCompletionListener { it.release() } }?.start()
                        }
                    }

                    ServiceMessage.MSG_STATE_STOPPING -> controller.setConnectionState("STOPPING")
                    ServiceMessage.MSG_STATE_NO_NETWORK -> controller.setConnectionState("NO_NETWORK")
                    ServiceMessage.MSG_PIN_CODE -> {
                        // The ping value is posted only when content was supplied, so a PIN
                        // message without content changes nothing.
                        if (payload != null) controller.ping.postValue(payload)
                    }

                    ServiceMessage.MSG_APP_TEXT_UPDATE -> ActionDispatcher.dispatch(null, controller.textsChanged)
                    ServiceMessage.MSG_CONFIG_UPDATE -> ActionDispatcher.dispatch(null, controller.configsChanged)
                    ServiceMessage.MSG_CDN_UPDATE -> ActionDispatcher.dispatch(null, controller.cdnsChanged)
                    ServiceMessage.MSG_APP_CONFIG_UPDATE -> ActionDispatcher.dispatch(null, controller.appConfigChanged)
                    ServiceMessage.MSG_ALERT_NOTIFICATION -> ActionDispatcher.dispatch(null, controller.alertNotificationReceived)

                    ServiceMessage.MSG_VOICE_INTERACTION_STATE -> {
                        // Only the exact text "1" enables voice interaction; a null or any other
                        // payload posts false.
                        val enabled = payload == "1"
                        controller.voiceInteractionActive.postValue(enabled)
                    }

                    ServiceMessage.MSG_LIMIT_EXCEEDED -> controller.limitExceeded.setValue(UiEvent(null))

                    ServiceMessage.MSG_AIRPLANE_MODE -> {
                        // Nothing happens unless APP_AIRPLANE_MODE is true. In that case the label
                        // is always shown before the current airplane state is checked.
                        val enableAirplane = controller.getAppConfig()
                            .get("APP_AIRPLANE_MODE", false)
                            .value
                        if (enableAirplane == true) {
                            controller.serviceMessageLabel.show("LBL_FORCE_AIRPLANE_MODE_TOGGLE")
                            // While airplane mode is on the toggle is not scheduled; the toggle
                            // request is reset and handling stops.
                            if (controller.airplaneMode.value == true) {
                                controller.resetAirplaneModeToggle()
                                return
                            }
                            controller.airplaneModeToggleRequested.postValue(UiEvent(true))
                            // The timeout is given in seconds and defaults to 1 when the entry is
                            // missing. For example, a value of 5 gives 5000 ms, and a missing
                            // entry gives 1000 ms.
                            val timeoutValue = controller.getAppConfig()
                                .find("APP_AIRPLANE_MODE_TIMEOUT")
                                ?.let { (it.value as Number).toInt() } ?: 1
                            val timeout = timeoutValue * 1000L
                            // A new Timer is created for each such message, and the task runs on
                            // that Timer's own thread once the timeout has passed.
                            Timer().schedule(DelayedActionTask(controller, 1), timeout)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
