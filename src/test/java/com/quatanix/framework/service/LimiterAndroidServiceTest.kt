/*
 * Runs LimiterAndroidService against the account servers started before each test. The data file's
 * config and app_config entries are written to the MMKV instance from Koin, and config 101 is
 * selected. connectAndLimit saves credentials, starts DtVpnService with the first config plus
 * those credentials and waits for CONNECTED. It then runs the limiter until it stops itself and
 * reports whether a limit-exceeded broadcast went out.
 */
package com.quatanix.framework.service

import android.app.Application
import android.os.Looper
import app.message.ServiceMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import config.ConfigRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.accounts.AccountServers
import user.Credentials
import user.UserRepository
import java.io.File

/** The connection limiter against the stand-in's check-user endpoint, with a live SSH tunnel. */
@RunWith(RobolectricTestRunner::class)
class LimiterAndroidServiceTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Read once per test instance. The config changed below is a deep copy, so this object stays
     * as read.
     */
    private val data = JsonParser.parseString(File("stubs/standin/api/api-data.json").readText()).asJsonObject

    @Before
    fun storeTheDataFile() {
        AccountServers.start()
        val mmkv = get<MMKV>(MMKV::class.java)
        mmkv.encode("config_v2", data.getAsJsonObject("config").toString())
        mmkv.encode("app_config", data.getAsJsonObject("appConfig").getAsJsonArray("entries").toString())
        get<ConfigRepository>(ConfigRepository::class.java).selectConfig(101)
    }

    @After
    fun disconnect() = VpnServiceManager.stop()

    /**
     * Polls done for at most 20 seconds, idling the main looper every 20 ms so posted work and
     * broadcasts run. It returns without failing on timeout, so callers assert afterwards.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Connects the data file's SSH_DIRECT config as this user, then runs the limiter until it ends. */
    private fun connectAndLimit(username: String, password: String): Boolean {
        get<UserRepository>(UserRepository::class.java).saveCredentials(Credentials(username, password))
        // deepCopy keeps the shared data object unchanged when auth is added.
        val config = data.getAsJsonObject("config").getAsJsonArray("configs")[0].asJsonObject.deepCopy()
        config.add("auth", JsonObject().apply { addProperty("username", username); addProperty("password", password) })
        VpnServiceManager.start(context, JsonObject().apply {
            add("config", config); add("cdns", JsonArray()); addProperty("ping", false)
        }.toString())
        // The manager only requests the service, and building it from nextStartedService is what
        // runs it here.
        Robolectric.buildService(DtVpnService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        until { VpnServiceManager.state == "CONNECTED" }
        assertEquals("CONNECTED", VpnServiceManager.state)

        val limiter = Robolectric.buildService(LimiterAndroidService::class.java).create().startCommand(0, 1).get()
        until { shadowOf(limiter).isStoppedBySelf }
        assertTrue(shadowOf(limiter).isStoppedBySelf)
        // Checks every broadcast sent so far in this test, not only those from the limiter.
        return shadowOf(context).broadcastIntents.any { it.getIntExtra("key", -1) == ServiceMessage.MSG_LIMIT_EXCEEDED.ordinal }
    }

    @Test
    fun overTheLimitStopsTheTunnelAndShowsTheLimitMessage() {
        // busy holds 2 of 2 connections elsewhere; this tunnel is a third
        assertTrue(connectAndLimit("busy", "busy123"))
        // Over the limit the tunnel is expected to go down, so the state is polled again.
        until { VpnServiceManager.state == "DISCONNECTED" }
        assertEquals("DISCONNECTED", VpnServiceManager.state)
    }

    @Test
    fun underTheLimitTheConnectionStandsAndTheServiceEnds() {
        // Under the limit there is no broadcast, and the tunnel stays connected after the limiter
        // ends.
        assertEquals(false, connectAndLimit("demo", "demo123"))
        assertEquals("CONNECTED", VpnServiceManager.state)
    }
}
