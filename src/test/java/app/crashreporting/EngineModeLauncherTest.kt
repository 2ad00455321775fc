/*
 * Runs the engine launcher under Robolectric with configs read from the API data file, and checks
 * what each engine receives. config takes the first entry of the file's config.configs array whose
 * mode matches and maps it to VpnConfig with Gson. network sets or clears the shadow
 * ConnectivityManager's active network, broadcasts CONNECTIVITY_ACTION and advances the main
 * looper so the receivers run. The OpenVPN test follows the engine's state through a network loss
 * and its return. The V2Ray test checks the built outbound, then checks that a config that cannot
 * be built keeps the earlier result and shows a toast.
 */
package app.crashreporting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.config3.ConfigModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import model.VpnConfig
import openvpn.OpenVpnEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import profile.ProxyVpnProfile
import v2ray.V2RayEngine
import java.io.File
import java.time.Duration

/** The engine modes' launcher, with the data file's OpenVPN and V2Ray configs. */
@RunWith(RobolectricTestRunner::class)
class EngineModeLauncherTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun config(mode: String): VpnConfig {
        // The path is resolved against the working directory the tests run in, and first throws
        // NoSuchElementException when no entry has the requested mode.
        val configs = JsonParser.parseString(File("stubs/standin/api/api-data.json").readText()).asJsonObject
            .getAsJsonObject("config").getAsJsonArray("configs")
        return Gson().fromJson(configs.first { it.asJsonObject.get("mode").asString == mode }, VpnConfig::class.java)
    }

    private fun network(up: Boolean) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network means no connection; the WiFi info is marked available and
        // CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(if (up) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Advancing the looper by 100 ms lets the broadcast be delivered, and lets any work the
        // receivers post within that window run, before the caller reads the engine state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun openVpnEngineGetsTheBuiltProfileAndFollowsTheNetwork() {
        val config = config("OVPN_PROXY").apply { auth.username = "demo"; auth.password = "demo123" }
        // The one proxy entry given here reappears in the expected profile, both split into host
        // and port and as the list.
        EngineModeLauncher(25).launch(context, ConfigModel(config, listOf("127.0.0.1:8088"), false))

        val engine = OpenVpnEngine.current!!
        assertEquals(ProxyVpnProfile("OpenVPN Proxy", "127.0.0.1", 8088, "demo", "demo123",
            "client\ndev tun\nproto tcp\nremote 127.0.0.1 1194\nauth-user-pass\n", "8.8.8.8", "8.8.4.4", false,
            listOf("127.0.0.1:8088"), "CONNECT [host_port] HTTP/1.1[crlf][crlf]"), engine.profile)
        assertEquals("CONNECTED", engine.state)
        network(false)
        assertEquals("PAUSED", engine.state)
        network(true)
        assertEquals("CONNECTED", engine.state)
    }

    @Test
    fun v2rayEngineGetsTheBuiltConfigAndOneThatFailsToParseIsReported() {
        val uuid = "6b1e2a5c-8f3d-4c1a-9e7b-2d4f6a8c0e13"
        val config = config("V2RAY").apply { auth.v2rayUUID = uuid }
        EngineModeLauncher(26).launch(context, ConfigModel(config, emptyList(), false))
        val built = JsonParser.parseString(V2RayEngine.config).asJsonObject
        val proxy = built.getAsJsonArray("outbounds")[0].asJsonObject
        assertEquals("vless", proxy.get("protocol").asString)
        assertEquals(uuid, proxy.getAsJsonObject("settings").getAsJsonArray("vnext")[0].asJsonObject
            .getAsJsonArray("users")[0].asJsonObject.get("id").asString)

        // Renaming every outbounds key in the serialized config leaves the parsed VpnConfig
        // without outbounds, so the V2Ray build finds no server.
        val broken = Gson().fromJson(Gson().toJson(config).replace("outbounds", "nothing"), VpnConfig::class.java)
        EngineModeLauncher(26).launch(context, ConfigModel(broken, emptyList(), false))
        // The engine still holds the config from the first launch, so a failed build does not
        // replace it.
        assertEquals(built.toString(), V2RayEngine.config)
        assertEquals("V2Ray config has no server", ShadowToast.getTextOfLatestToast())
    }
}
