package app.vpn

import action.ActionDispatcher
import app.message.ServiceMessage
import app.content.MainViewModel
import app.content.UiEvent
import app.tunnel.VpnService
import app.ui.callbacks.DelayedActionTask
import network.NetworkUtils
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
import java.lang.ref.SoftReference
import java.util.Timer

/**
 * Broadcast receiver whose behaviour is fixed by mode: 0 drives a quick settings tile, 1 a
 * MainViewModel, 2 a VpnService. The target is held softly, so once it is reclaimed every
 * broadcast is ignored.
 */
class StateReceiver private constructor(
    private val mode: Int,
    private val target: SoftReference<*>,
) : BroadcastReceiver() {
    constructor(controller: MainViewModel) : this(1, SoftReference(controller))
    constructor(service: QSTileService) : this(0, SoftReference(service))
    constructor(reference: SoftReference<*>) : this(2, reference)

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> { // QSTileService
                val target = (target.get() ?: return) as QSTileService
                // A missing "key" extra reads as code 0, which falls through every branch below.
                val caseId = intent.getIntExtra("key", 0)
                val msg = ServiceMessage.fromCode(caseId)
                // second value is the tile state (1 = inactive, 2 = active)
                val (txt, state) = when (msg.ordinal) {
                    4, 14, 7, 9 -> "CONNECTING" to 2
                    5, 2 -> "CONNECTED" to 2
                    3, 12 -> "DISCONNECTED" to 1
                    else -> return
                }
                // Label is set before updateTile so the redrawn tile shows the new text.
                target.connectionState = txt
                target.updateTile(state)
            }

            2 -> { // VpnService
                val target = (target.get() ?: return) as VpnService
                val caseId = intent.getIntExtra("key", 0)
                val msg = ServiceMessage.fromCode(caseId)
                when (msg.ordinal) {
                    4 -> {
                        VpnServiceManager.state = "CONNECTING"
                        VpnServiceManager.updateNotification()
                    }

                    5 -> {
                        VpnServiceManager.state = "CONNECTED"
                        VpnServiceManager.updateNotification()
                    }

                    3 -> {
                        VpnServiceManager.stop()
                    }

                    ServiceMessage.MSG_STATE_STOP.ordinal -> {
                        (target as DtVpnService).shutdown()
                    }

                    // Replies to a state query by rebroadcasting the current state as a message,
                    // so a listener that registered late can catch up.
                    ServiceMessage.MSG_REGISTER_CLIENT.ordinal -> {
                        // Any state other than the three named, including null, is reported as not
                        // running.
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
                // A cleared reference ends handling; the cast is only reached with a live object.
                val controller = target.get() as MainViewModel? ?: return
                val statusMonitor = controller.updateLastSeenService
                val code = intent.getIntExtra("key", 0)
                val payload = intent.getStringExtra("content")

                when (ServiceMessage.fromCode(code).ordinal) {
                    2 -> controller.setConnectionState("CONNECTED")

                    // Ordinals 3, 12 and 6 all count as a disconnect and also stop the periodic
                    // last-seen job, so it does not keep posting while offline.
                    3, 12, 6 -> {
                        controller.progress.postValue(UiEvent(null))
                        controller.setConnectionState("DISCONNECTED")
                        statusMonitor.job?.cancel()
                        statusMonitor.job = null
                    }

                    4 -> controller.setConnectionState("CONNECTING")
                    5 -> {
                        // Runs once per connect, before the state is set to CONNECTED.
                        ActionDispatcher.dispatch(null, controller.deviceMac)
                        ActionDispatcher.dispatch(null, controller.deviceOs)

                        controller.showDialog.postValue(UiEvent(null))
                        controller.setConnectionState("CONNECTED")
                        val prevUsername =
                            controller.prefs.getString("CURRENT_USERNAME_SAVE_IN_SERVER", "")
                        val profile = controller.userRepository.getCached()
                        val config = controller.configRepository.getConfig()
                        // Fallback order: config username, profile username, config UUID, profile
                        // UUID, then empty string.
                        val username =
                            config?.auth?.username ?: profile.username
                            ?: config?.auth?.v2rayUUID
                            ?: profile.uuid ?: ""
                        val info = NetworkUtils.deviceKey(controller.getApplication())
                        // Device info is only sent when the resolved username differs from the one
                        // stored under "CURRENT_USERNAME_SAVE_IN_SERVER".
                        if (prevUsername != username) {
                            controller.viewModelScope.launch(Dispatchers.IO) {
                                saveDeviceInfo(
                                    controller,
                                    info,
                                    username
                                )
                            }
                        }

                        val autoStatus = controller.getAppConfig()
                            .get("APP_UPDATE_LAST_SEEN_ENABLED", false)
                            .value
                        if (autoStatus == true) {
                            // Repeated connect messages must not start a second loop; a new job is
                            // only launched when none exists or the old one has finished.
                            if (statusMonitor.job == null || !statusMonitor.job!!.isActive) {
                                statusMonitor.job = statusMonitor.scope.launch {
                                    while (isActive) {
                                        // A failed call is printed and the loop goes on, so one
                                        // error does not end the monitoring.
                                        try {
                                            statusMonitor.lazy.value
                                                .logMessage(statusMonitor.appId)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Waits after each call, so the first call runs right away
                                        // and then every intervalMillis.
                                        delay(statusMonitor.intervalMillis)
                                    }
                                }
                            }
                        }

                        controller.saveDeviceIfAbsent()

                        if (
                            controller.getAppConfig()
                                .get("APP_ALERT_SOUND_ENABLED", false)
                                .value == true
                        ) {
                            // create returns null when the player cannot be made; the safe call
                            // skips playback then. The player is released once played.
                            MediaPlayer.create(context, 2131689473)?.apply { setOnCompletionListener { it.release() } }?.start()
                        }
                    }

                    7 -> controller.setConnectionState("AUTH")
                    9 -> {
                        controller.setConnectionState("AUTH_FAILED")
                        controller.serverPort.setValue(UiEvent(null))
                        if (
                            controller.getAppConfig()
                                .get("APP_ALERT_SOUND_ENABLED", false)
                                .value == true
                        ) {
                            MediaPlayer.create(context, 2131689472)?.apply { setOnCompletionListener { it.release() } }?.start()
                        }
                    }

                    11 -> controller.setConnectionState("STOPPING")
                    14 -> controller.setConnectionState("NO_NETWORK")
                    15 -> {
                        if (payload != null) controller.pinCode.postValue(payload)
                    }

                    22 -> ActionDispatcher.dispatch(null, controller.pairingCode)
                    19 -> ActionDispatcher.dispatch(null, controller.sessionToken)
                    20 -> ActionDispatcher.dispatch(null, controller.networkStatus)
                    21 -> ActionDispatcher.dispatch(null, controller.lastSeen)
                    23 -> ActionDispatcher.dispatch(null, controller.deviceSerial)

                    17 -> {
                        // Only the exact payload "1" enables; null or any other text disables.
                        val enabled = payload == "1"
                        controller.isEnabled.postValue(enabled)
                    }

                    18 -> controller.serviceEvent.setValue(UiEvent(null))

                    16 -> {
                        val enableAirplane = controller.getAppConfig()
                            .get("APP_AIRPLANE_MODE", false)
                            .value
                        if (enableAirplane == true) {
                            controller.serviceMessageLabel.show("LBL_FORCE_AIRPLANE_MODE_TOGGLE")
                            // While busy the airplane-mode toggle is not scheduled; the refresh
                            // event is reset and handling stops.
                            if (controller.isBusy.value == true) {
                                controller.resetRefreshEvent()
                                return
                            }
                            controller.refreshEvent.postValue(UiEvent(true))
                            val timeoutValue = controller.getAppConfig()
                                .find("APP_AIRPLANE_MODE_TIMEOUT")
                                ?.let { (it.value as Number).toInt() } ?: 1
                            val timeout = timeoutValue * 1000L
                            // Each toggle makes a new Timer, whose thread fires the task once
                            // after timeout.
                            Timer().schedule(DelayedActionTask(controller, 1), timeout)
                        }
                    }
                }
            }
        }
    }
}
