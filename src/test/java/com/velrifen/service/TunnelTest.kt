package com.velrifen.service

import standin.api.ApiServer
import standin.api.pickConfig
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import app.config3.ConfigModel
import app.tunnel.launch.ConnectionLauncher
import app.message.ServiceMessage
import com.google.gson.Gson
import com.solrotia.AlnolixService
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import config.ConfigRepository
import openvpn.OpenVpnEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import session.LocalWebPage
import standin.accounts.AccountServers
import user.Credentials
import v2ray.V2RayEngine
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Connecting as the app does (ConnectionLauncher with the data file's configs, then VpnServiceManager
 * and DtVpnService), against the stand-ins started in the sandbox as the start command starts them.
 */
@RunWith(RobolectricTestRunner::class)
class TunnelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A new page server for each test, started in setUp and stopped with no delay after it.
     */
    private lateinit var web: HttpServer

    @Before
    fun setUp() {
        AccountServers.start()
        web = LocalWebPage.start()
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        // Android's installer puts the app's native programs here: the stand-in tun2socks.
        context.applicationInfo.nativeLibraryDir = File("stubs/tun2socks").absolutePath
        // Initialized in each test before connect stores anything.
        MMKV.initialize(context)
    }

    @After
    fun stopServers() {
        // Runs after each test, pass or fail, so a connection left up by a failed assertion is
        // stopped before the next test.
        VpnServiceManager.stop()
        web.stop(0)
    }

    /** The user picks the [data] file's config [id] and connects; Android runs the service it starts. */
    private fun connect(id: Int, password: String = "demo123", data: File = File(ApiServer.DEFAULT_DATA)): DtVpnService? {
        // Caches the data file's configs, selects id and saves the user "demo" with the given
        // password.
        pickConfig(id, Credentials("demo", password, "6b1e2a5c-8f3d-4c1a-9e7b-2d4f6a8c0e13"), data)
        ConnectionLauncher.start(context)
        // Null when ConnectionLauncher started no service; tests that need the service assert with
        // !!.
        val intent = shadowOf(context).nextStartedService ?: return null
        // startCommand(0, 1) delivers the intent as a first start, with no flags and start id 1.
        return Robolectric.buildService(DtVpnService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun awaitState(state: String) {
        // A 20-second deadline; each round idles the main looper so posted state changes land,
        // then sleeps 20 ms. The final assert reports the last state seen.
        val end = System.currentTimeMillis() + 20000
        while (VpnServiceManager.state != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(state, VpnServiceManager.state)
    }

    private fun fetchThroughSocks(): String {
        // The port comes from the manager's current profile; !! fails the test if there is none.
        val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", VpnServiceManager.profile!!.socksPort.value))
        return URL("http://127.0.0.1:${web.address.port}/").openConnection(socks).getInputStream()
            .use { String(it.readBytes()) }
    }

    @Test
    fun eachModeConnectsWithTun2socksAndCarriesTraffic() {
        // Each id is connected, used and stopped in turn, and each must reach DISCONNECTED before
        // the next connect.
        for (id in listOf(101, 102, 201, 202)) {
            val service = connect(id)!!
            awaitState("CONNECTED")
            // Kept before stopping, so the test can check afterwards that the process exits.
            val tun2socks = service.tunnel!!.process!!
            assertEquals("config $id", LocalWebPage.BODY, fetchThroughSocks())
            assertTrue("config $id", tun2socks.isAlive)
            VpnServiceManager.stop()
            awaitState("DISCONNECTED")
            // waitFor is true only if tun2socks exits within 5 seconds of the disconnect.
            assertTrue("config $id", tun2socks.waitFor(5, TimeUnit.SECONDS))
        }
    }

    @Test
    fun aServerGivenByItsHostNameConnects() {
        val data = File.createTempFile("api-data", ".json").apply { deleteOnExit() }
        // The replacement matches that exact spacing, so only entries written that way switch to
        // localhost.
        data.writeText(File(ApiServer.DEFAULT_DATA).readText().replace("\"host\": \"127.0.0.1\", \"port\": 2222", "\"host\": \"localhost\", \"port\": 2222"))
        connect(101, data = data)
        awaitState("CONNECTED")
    }

    @Test
    fun notificationShowsTheStateAndItsActionDisconnects() {
        val service = connect(101)!!
        awaitState("CONNECTED")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification text can lag the manager's state, so the test polls it for up to 5
        // seconds.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(notifications.getNotification(1663)).contentText != "CONECTADO" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        val notification = notifications.getNotification(1663)
        assertEquals("CONECTADO", shadowOf(notification).contentText)
        // The first action's PendingIntent keeps its intent; handing it to onStartCommand (start
        // id 2) is what a tap would deliver.
        val stop = shadowOf(notification.actions[0].actionIntent).savedIntent
        service.onStartCommand(stop, 0, 2)
        awaitState("DISCONNECTED")
    }

    @Test
    fun wrongPasswordEndsInAuthError() {
        // The result is ignored; the manager's state alone shows the auth failure.
        connect(101, password = "wrong")
        awaitState("AUTH_ERROR")
    }

    @Test
    fun unknownModeIsRefused() {
        // No credentials are saved; the username and password are set on the config object
        // instead.
        pickConfig(101)
        val config = ConfigRepository().getConfig()!!.apply { auth.username = "demo"; auth.password = "demo123" }
        // Every SSH_DIRECT in the JSON becomes SSH_UNKNOWN, which start must refuse with
        // IllegalArgumentException.
        val json = Gson().toJson(ConfigModel(config, emptyList(), false)).replace("SSH_DIRECT", "SSH_UNKNOWN")
        assertThrows(IllegalArgumentException::class.java) { VpnServiceManager.start(context, json) }
    }

    /** The messages the app's screen and tile were sent ("DT_ACTION_ACTIVITY"), once the main looper is idle. */
    private fun appMessages(): List<ServiceMessage> {
        // Idling first delivers queued broadcasts, so the list holds every message sent so far.
        shadowOf(Looper.getMainLooper()).idle()
        // A missing "key" extra reads as 0.
        return shadowOf(context).broadcastIntents.filter { it.action == "DT_ACTION_ACTIVITY" }
            .map { ServiceMessage.fromCode(it.getIntExtra("key", 0)) }
    }

    @Test
    fun engineModesReachTheirEnginesReportTheirStateAndStopOnTheAppsMessage() {
        // Only 103 is awaited through the manager's state; 302 is checked on V2RayEngine and the
        // rest on OpenVpnEngine.
        for (id in listOf(103, 301, 302, 303, 304)) {
            // Cleared for each id, so messages from the previous config are not counted.
            shadowOf(context).clearBroadcastIntents()
            connect(id)
            if (id == 103) awaitState("CONNECTED")
            ServiceMessage.MSG_REGISTER_CLIENT.send(context)
            // Registering must answer with exactly CONNECTED then RUNNING, in that order.
            assertEquals("config $id", listOf(ServiceMessage.MSG_STATE_CONNECTED, ServiceMessage.MSG_STATE_RUNNING), appMessages())

            ServiceMessage.MSG_STATE_STOP.send(context)
            assertTrue("config $id", ServiceMessage.MSG_STATE_DISCONNECTED in appMessages())
            shadowOf(context).clearBroadcastIntents()
            // A fresh register after the stop must no longer report RUNNING.
            ServiceMessage.MSG_REGISTER_CLIENT.send(context)
            assertTrue("config $id", ServiceMessage.MSG_STATE_RUNNING !in appMessages())
            when (id) {
                103 -> awaitState("DISCONNECTED")
                302 -> assertEquals("STOPPED", V2RayEngine.state)
                else -> assertEquals("STOPPED", OpenVpnEngine.current!!.state)
            }
        }
        assertEquals(null, AlnolixService.config)
        // After the loop the engine still holds the last OpenVPN profile it ran, 304's, which is
        // checked by name.
        assertEquals("OpenVPN SSL Proxy", OpenVpnEngine.current!!.profile.name)
    }
}
