package com.velrifen.service

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solrotia.AlnolixService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.LocalWebPage
import standin.accounts.AccountServers
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

/** Connecting and disconnecting through VpnServiceManager and DtVpnService, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TunnelTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var web: HttpServer

    @Before
    fun startServers() {
        AccountServers.start()
        web = LocalWebPage.start()
    }

    @After
    fun stopServers() {
        VpnServiceManager.stop()
        web.stop(0)
    }

    /** The data file's config of this mode with the user's credentials, as SshLauncher hands it on. */
    private fun config(mode: String, password: String = "demo123"): String {
        val data = JsonParser.parseString(File("stubs/standin/api/api-data.json").readText()).asJsonObject
        val configs = data.getAsJsonObject("config").getAsJsonArray("configs").map { it.asJsonObject }
        fun of(name: String) = configs.first { it.get("mode").asString == name }.deepCopy()
        val config = if (mode == "SSH_ALNOLIX") {
            of("SSH_DIRECT").apply { addProperty("mode", mode) }
        } else {
            of(mode)
        }
        config.add("auth", JsonObject().apply { addProperty("username", "demo"); addProperty("password", password) })
        return JsonObject().apply {
            add("config", config)
            add("cdns", JsonArray())
            addProperty("ping", false)
        }.toString()
    }

    private fun awaitState(state: String) {
        val end = System.currentTimeMillis() + 20000
        while (VpnServiceManager.state != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(state, VpnServiceManager.state)
    }

    private fun connect(mode: String, password: String = "demo123"): DtVpnService {
        VpnServiceManager.start(context, config(mode, password))
        val intent = shadowOf(context).nextStartedService
        return Robolectric.buildService(DtVpnService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun fetchThroughSocks(): String {
        val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", VpnServiceManager.profile!!.socksPort.value))
        return URL("http://127.0.0.1:${web.address.port}/").openConnection(socks).getInputStream()
            .use { String(it.readBytes()) }
    }

    @Test
    fun eachModeConnectsAndCarriesTraffic() {
        for (mode in listOf("SSH_DIRECT", "SSH_PROXY", "SSL_DIRECT", "SSL_PROXY")) {
            connect(mode)
            awaitState("CONNECTED")
            assertEquals(mode, "through the tunnel", fetchThroughSocks())
            VpnServiceManager.stop()
            awaitState("DISCONNECTED")
        }
    }

    @Test
    fun notificationShowsTheStateAndItsActionDisconnects() {
        val service = connect("SSH_DIRECT")
        awaitState("CONNECTED")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(notifications.getNotification(1663)).contentText != "CONECTADO" && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        val notification = notifications.getNotification(1663)
        assertEquals("CONECTADO", shadowOf(notification).contentText)
        val stop = shadowOf(notification.actions[0].actionIntent).savedIntent
        service.onStartCommand(stop, 0, 2)
        awaitState("DISCONNECTED")
    }

    @Test
    fun wrongPasswordEndsInAuthError() {
        connect("SSH_DIRECT", password = "wrong")
        awaitState("AUTH_ERROR")
    }

    @Test
    fun unknownModeIsRefused() {
        val json = config("SSH_DIRECT").replace("SSH_DIRECT", "SSH_UNKNOWN")
        assertThrows(IllegalArgumentException::class.java) { VpnServiceManager.start(context, json) }
    }

    @Test
    fun alnolixModeHandsTheRawConfigToTheEngine() {
        val json = config("SSH_ALNOLIX")
        VpnServiceManager.start(context, json)
        awaitState("CONNECTED")
        assertEquals(json, AlnolixService.config)
    }
}
