/*
 * Exercises MainActivity against the API that ApiStandInRule provides. A test WorkManager is set
 * up before each test, and the tunnel and account servers are stopped after it. settle polls a
 * condition while idling the main looper, and bridge waits for a named JavaScript interface on the
 * main page's web view. connectFromThePage selects config 101 with demo's credentials, triggers
 * the page's start action and runs the requested DtVpnService until the screen shows connected.
 * The tests cover the native and web layouts, service messages, settings screens, toasts, the
 * config list dialog and the browser actions.
 */
package com.quatanix.presentation.ui

import standin.api.pickConfig
import action.ActionDispatcher
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.content.Announcement
import app.content.UiEvent
import app.message.ServiceMessage
import app.ui.callbacks.DetailsFragment
import bridge.ActionBridge
import bridge.EventBridge
import com.quatanix.R
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import androidx.work.testing.WorkManagerTestInitHelper
import standin.accounts.AccountServers
import standin.api.ApiStandInRule
import user.Credentials

/** The main screen as the launcher opens it, on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * api.data is the data file that tests read, rewrite or hand to pickConfig.
     */
    @get:Rule
    val api = ApiStandInRule()

    @Before
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    @After
    fun disconnect() {
        // Both stops run even in tests that never connected, so each test starts disconnected.
        VpnServiceManager.stop()
        AccountServers.stop()
    }

    private fun settle(until: () -> Boolean) {
        // Runs up to 800 rounds of idling plus a 25 ms sleep, about 20 seconds. It returns early
        // once until holds and never fails by itself.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theMainScreenShowsTheNativeLayoutAndTheApisData() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the API data to reach the view model. The data file yields nine configs after
        // filtering.
        settle { activity.contentViewModel.filteredConfigsLive.value.orEmpty().size == 9 }
        assertNotNull(activity.mainPage)
        // The native layout puts DetailsFragment in view_container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.view_container) is DetailsFragment)
        assertEquals(9, activity.contentViewModel.filteredConfigsLive.value!!.size)
    }

    @Test
    fun theServicesMessagesAndTheToolsMenusEventsGetTheirReactions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.mainPage != null }
        val app = RuntimeEnvironment.getApplication()

        // A limit-exceeded broadcast sets an error announcement titled LIMITER. The auth-failed
        // one replaces it with the localized title, so the second wait watches for the title to
        // change.
        ServiceMessage.MSG_LIMIT_EXCEEDED.broadcast(app, "")
        settle { activity.mainViewModel.errorAnnouncement.value != null }
        assertEquals("LIMITER", (activity.mainViewModel.errorAnnouncement.value!!.value as Announcement).title)
        ServiceMessage.MSG_STATE_AUTH_FAILED.broadcast(app, "")
        settle { (activity.mainViewModel.errorAnnouncement.value!!.value as Announcement).title != "LIMITER" }
        assertEquals(activity.getString(R.string.lbl_authentication_failed), (activity.mainViewModel.errorAnnouncement.value!!.value as Announcement).title)

        // Each tools-menu event is paired with the settings action the activity must start for it.
        val screens = listOf(activity.appConfigViewModel.apnSettingsRequested to "android.settings.APN_SETTINGS",
            activity.appConfigViewModel.networkSettingsRequested to Settings.ACTION_DATA_ROAMING_SETTINGS,
            activity.appConfigViewModel.batteryOptimizationRequested to Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        for ((event, action) in screens) {
            // Dispatches with a null first argument, and the next started activity must carry the
            // paired action.
            ActionDispatcher.dispatch(null, event)
            assertEquals(action, shadowOf(activity).nextStartedActivity.action)
        }

        // Waits for the APP_ERROR_TOAST_ENABLED entry to load before the error is posted.
        settle { activity.appConfigViewModel.appConfig.value!!.find("APP_ERROR_TOAST_ENABLED") != null }
        activity.contentViewModel.errorLive.value = UiEvent("LBL_CONFIG_NOT_FOUND")
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun connectingWithoutAUsernameShowsTheErrorAndStartsNothingAndWithoutTextsNoToastShows() {
        // Selects config 101 without credentials, so the start request meets an empty username.
        pickConfig(101, data = api.data)
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start request must show the invalid-username toast and start no service.
        ActionDispatcher.dispatch(null, activity.mainViewModel.startVpnRequested)
        assertEquals("Nome de usuário inválido", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity.application).nextStartedService)

        ShadowToast.reset()
        // With the texts cleared, the error event is still marked handled, but no toast appears.
        activity.textViewModel.texts.value = null
        val event = UiEvent("LBL_CONFIG_NOT_FOUND")
        activity.contentViewModel.errorLive.value = event
        assertTrue(event.hasBeenHandled)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWebLayoutShowsThePageWithItsBridgesWhenTheAppConfigEnablesIt() {
        // Flips the web-layout flag in the data file before the activity loads it. The search text
        // must match the file exactly, spaces included, or nothing changes.
        api.data.writeText(api.data.readText().replace("{\"name\": \"APP_LAYOUT_WEBVIEW_ENABLED\", \"value\": false}", "{\"name\": \"APP_LAYOUT_WEBVIEW_ENABLED\", \"value\": true}"))
        // Declares the WebView system feature, which this test needs alongside the flag.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.webview", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.sidePage != null }
        val page = shadowOf(activity.sidePage!!.webView)
        // If the URL does not end in index.html, the message shows whatever was loaded, either the
        // URL or inline data.
        assertTrue(page.lastLoadedUrl ?: page.lastLoadDataWithBaseURL?.data ?: "", (page.lastLoadedUrl ?: "").endsWith("index.html"))
        assertNotNull(page.getJavascriptInterface("DtGetConfigs"))
    }

    /** The page's bridge [name] on the main screen's web view, as WebViewAdapters registers it. */
    private fun MainActivity.bridge(name: String): Any {
        // Waits until the main page exists and its web view has the interface registered.
        settle { mainPage?.webView?.let { shadowOf(it).getJavascriptInterface(name) } != null }
        return shadowOf(mainPage!!.webView).getJavascriptInterface(name)
    }

    /** The page's start action with config 101 and demo's credentials; Android runs the service it starts. */
    private fun connectFromThePage(): MainActivity {
        AccountServers.start()
        pickConfig(101, Credentials("demo", "demo123"), api.data)
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the texts to load, since the log check later looks for the localized line
        // about opening the TUN interface.
        settle { activity.textViewModel.texts.value?.get("LBL_OPENING_INTERFACE_TUN") != null }
        (activity.bridge("DtStartLoading") as ActionBridge).execute()
        // The start action only asks for the service. Building it from that intent makes it run,
        // and settle waits for the screen to report connected.
        Robolectric.buildService(DtVpnService::class.java, shadowOf(activity.application).nextStartedService).create().startCommand(0, 1)
        settle { activity.mainViewModel.isConnected.value == true }
        return activity
    }

    @Test
    fun thePagesStartActionConnectsAndTheTunnelsLinesShowInTheScreensLog() {
        val activity = connectFromThePage()
        assertEquals("CONNECTED", VpnServiceManager.state)
        // The tunnel's line, in the loaded texts' language, must reach the screen's log entries.
        settle { activity.mainViewModel.logEntries.value.orEmpty().any { it.endsWith("Abrindo a interface TUN") } }
        assertTrue(activity.mainViewModel.logEntries.value.toString(),
            activity.mainViewModel.logEntries.value!!.any { it.endsWith("Abrindo a interface TUN") })
    }

    @Test
    fun thePagesStopActionDisconnects() {
        val activity = connectFromThePage()
        (activity.bridge("DtStopVpn") as EventBridge).execute()
        // After the stop action the manager must report disconnected and the screen must show not
        // connected.
        settle { VpnServiceManager.state == "DISCONNECTED" }
        assertEquals("DISCONNECTED", VpnServiceManager.state)
        assertEquals(false, activity.mainViewModel.isConnected.value)
    }

    @Test
    @Config(qualifiers = "h2000dp") // a screen tall enough for the whole list
    fun thePagesConfigListShowsTheCategoriesAndATapSelectsAConfig() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.contentViewModel.filteredConfigsLive.value.orEmpty().size == 9 }
        (activity.bridge("DtShowConfigs") as EventBridge).execute()
        // Collects every TextView under a view, depth first and in child order.
        fun texts(view: View): List<TextView> = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
            ?: listOfNotNull(view as? TextView)
        var texts = emptyList<TextView>()
        // Waits for a showing dialog with more than 20 text views, taken as a sign that the list
        // is filled.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).also { texts = it }.size > 20 }
        assertTrue(texts.map { it.text.toString() }.toString(), texts.map { it.text.toString() }.containsAll(listOf("Brasil", "Jogos", "SSH Direto", "SSL Direto")))
        var row: View = texts.first { it.text.toString() == "SSL Direto" }
        // Climbs from the label to its first clickable ancestor, the row that takes the tap.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // Tapping the SSL Direto row selects config 201.
        assertEquals(201, activity.contentViewModel.configLive.value!!.id)
    }

    @Test
    fun thePageOpensTheBrowserOnTheAppsPageOrAGivenAddressAndTheRadioInfoScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the APP_WEB_VIEW entry to load before the app-page action is used.
        settle { activity.appConfigViewModel.appConfig.value!!.find("APP_WEB_VIEW") != null }
        (activity.bridge("DtOpenWebView") as EventBridge).execute()
        // DtOpenWebView and DtOpenUrl both open WebViewActivity, the latter with the given address
        // in the URL extra. DtOpenRadioInfo starts an activity whose class name ends in RadioInfo,
        // read from the application's shadow.
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        (activity.bridge("DtOpenUrl") as EventBridge).execute("https://example.org/")
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, browser.component!!.className)
        assertEquals("https://example.org/", browser.getStringExtra("URL"))
        (activity.bridge("DtOpenRadioInfo") as EventBridge).execute()
        assertTrue(shadowOf(activity.application).nextStartedActivity.component!!.className.endsWith("RadioInfo"))
    }
}
