/*
 * Drives QSTileService against the account servers, with config 101 and demo's credentials
 * selected before each test. The first test taps the tile and runs the DtVpnService the tap asked
 * for. It waits until the tile turns active with the config's name as label, then taps again and
 * waits for inactive. The second test clears the selection and checks that a tap starts nothing.
 */
package com.quatanix.framework.service

import standin.api.pickConfig
import android.os.Looper
import android.service.quicksettings.Tile
import app.cdn.LocalCdnRepository
import appconfig.AppConfigStore
import appconfig.LocalAppConfigRepository
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import standin.accounts.AccountServers
import texts.LocalTextRepository
import user.Credentials

/** The tile: it follows the tunnel's state broadcasts, and a tap connects or disconnects. */
@RunWith(RobolectricTestRunner::class)
class QSTileServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun selectConfig() {
        AccountServers.start()
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        MMKV.initialize(app)
        pickConfig(101, Credentials("demo", "demo123"))
    }

    @After
    fun stop() {
        VpnServiceManager.stop()
    }

    /**
     * Polls the tile's state for up to 20 seconds, idling the main looper so state broadcasts
     * reach the tile, then asserts the final state.
     */
    private fun awaitTile(tile: QSTileService, state: Int) {
        val end = System.currentTimeMillis() + 20000
        while (tile.qsTile.state != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(state, tile.qsTile.state)
    }

    @Test
    fun tapConnectsAndDisconnectsAndTheTileFollows() {
        val tile = Robolectric.buildService(QSTileService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)

        tile.onClick()
        val intent = shadowOf(app).nextStartedService
        // The tap only asks for the service, and building it from that intent makes it run.
        Robolectric.buildService(DtVpnService::class.java, intent).create().startCommand(0, 1)
        awaitTile(tile, Tile.STATE_ACTIVE)
        assertEquals("CONNECTED", tile.connectionState)
        assertEquals("SSH Direto", tile.qsTile.label)

        // The second tap, made while connected, must disconnect.
        tile.onClick()
        awaitTile(tile, Tile.STATE_INACTIVE)
        assertEquals("DISCONNECTED", VpnServiceManager.state)
    }

    @Test
    fun tapWithNoConfigSelectedStartsNothing() {
        // Overrides the selection made in setUp with -1, the value this test uses for no config
        // selected.
        MMKV.defaultMMKV().putInt("selected_config_id", -1)
        val tile = Robolectric.buildService(QSTileService::class.java).create().get()
        tile.onStartListening()
        tile.onClick()
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }
}
