/*
 * Provides a Quick Settings tile that shows and toggles the VPN connection. While the tile is
 * listening, a StateReceiver registered for "DT_ACTION_ACTIVITY" updates connectionState, and
 * MSG_REGISTER_CLIENT is sent. updateTile draws label, icon, subtitle and state from the tile
 * state it is given plus the stored connection string. A tap on an inactive tile starts
 * ConnectionLauncher, and a tap on an active one sends MSG_STATE_STOP. The receiver is dropped
 * when listening stops.
 */
package com.quatanix.framework.service

import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.vpn.StateReceiver
import com.quatanix.R
import compat.StorageHelper
import config.ConfigRepository
import app.tunnel.launch.ConnectionLauncher
import errors.ErrorLog
import app.message.ServiceMessage
import texts.LocalTextRepository

class QSTileService : TileService() {
    /**
     * Compared against "CONNECTED" and "CONNECTING" in updateTile; any other value shows the
     * disconnected subtitle.
     */
    var state="DISCONNECTED"
    /** The state as StateReceiver sets it. */
    var connectionState: String
        get() = state
        set(value) { state = value }
    var stateReceiver: StateReceiver? = null
    val configRepository    : ConfigRepository by lazy { resolve(this@QSTileService, 0) }
    val texts    : LocalTextRepository by lazy { resolve(this@QSTileService, 1) }
    val localizer          : LocalTextRepository by lazy { resolve(this@QSTileService) }

    fun updateTile(tileState: Int) {
        var tileLabel = getString(R.string.app_name)
        // Inactive gives the off icon and active the on icon; any other state, such as
        // STATE_UNAVAILABLE, leaves the icon null.
        var icon = if (tileState == Tile.STATE_INACTIVE) {
            Icon.createWithResource(applicationContext, R.drawable.ic_qs_off)
        } else {
            null
        }
        if (tileState == Tile.STATE_ACTIVE) {
            // With no active config, the label falls back to the app name.
            tileLabel = configRepository.activeConfig()?.let { it.name } ?: getString(R.string.app_name)
            icon = Icon.createWithResource(applicationContext, R.drawable.ic_qs_on)
        }
        qsTile.label = tileLabel
        // Tile subtitles exist only from API 29. The subtitle follows state, not tileState, so
        // updateTile(STATE_ACTIVE) with state "CONNECTING" shows the on icon with "CONECTANDO...".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var subtitle = localizer.lookup("LBL_STATE_DISCONNECTED", "DESCONECTADO").resolve()
            if (state == "CONNECTED") {
                subtitle = localizer.lookup("LBL_VPN_ESTABLISHED", "VPN ESTABELECIDA").resolve()
            } else if (state == "CONNECTING") {
                subtitle = localizer.lookup("LBL_STATE_CONNECTING", "CONECTANDO...").resolve()
            }
            qsTile.subtitle = subtitle
        }
        qsTile.icon = icon
        qsTile.state = tileState
        // Changes to qsTile are shown only once this call pushes them to the system.
        qsTile.updateTile()
    }

    override fun onClick() {
        super.onClick()
        try {
            // The branch follows whatever state updateTile last set, not the live connection.
            val tileState = qsTile.state
            if (tileState == Tile.STATE_INACTIVE) {
                ConnectionLauncher.start(applicationContext)
                return
            }
            if (tileState == Tile.STATE_ACTIVE) {
                // A tap on an unavailable tile does nothing.
                applicationContext?.let { ServiceMessage.MSG_STATE_STOP.send(it) }
            }
        }catch (ex:Exception){
            ex.printStackTrace()
            // The error is shown only when the exception has a message.
            ex.message?.let { ErrorLog.show(this, it) }
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        // Each listening period starts drawn as inactive until the receiver reports otherwise.
        updateTile(Tile.STATE_INACTIVE)
        // If registration fails it is swallowed, and the tile stays inactive with no receiver.
        runCatching {
            stateReceiver = StateReceiver(this@QSTileService)
            val filter = IntentFilter("DT_ACTION_ACTIVITY")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                StorageHelper.registerReceiver(this, stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(stateReceiver, filter)
            }
        }
        ServiceMessage.MSG_REGISTER_CLIENT.send(applicationContext)
    }

    override fun onStopListening() {
        super.onStopListening()
        runCatching {
            // Null when registration never ran, and then nothing is unregistered.
            val receiver = stateReceiver
            if (receiver != null) {
                unregisterReceiver(receiver)
                stateReceiver=null
            }
        }

    }

}
