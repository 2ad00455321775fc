package com.quatanix.presentation.ui

import action.ActionDispatcher
import android.os.Looper
import android.provider.Settings
import app.content.Announcement
import app.content.UiEvent
import app.message.ServiceMessage
import app.ui.callbacks.DetailsFragment
import com.google.gson.JsonParser
import com.quatanix.R
import config.ConfigRepository
import content.ContentCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import androidx.work.testing.WorkManagerTestInitHelper
import standin.api.ApiStandInRule

/** The main screen as the launcher opens it, on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val api = ApiStandInRule()

    @Before
    fun startWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theMainScreenShowsTheNativeLayoutAndTheApisData() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.vpnViewModel.filteredConfigsLive.value.orEmpty().size == 6 }
        assertNotNull(activity.mainPage)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.view_container) is DetailsFragment)
        assertEquals(9, activity.vpnViewModel.filteredConfigsLive.value!!.size)
    }

    @Test
    fun theServicesMessagesAndTheToolsMenusEventsGetTheirReactions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.mainPage != null }
        val app = RuntimeEnvironment.getApplication()

        ServiceMessage.MSG_LIMIT_EXCEEDED.broadcast(app, "")
        settle { activity.tunnelViewModel.deviceIp.value != null }
        assertEquals("LIMITER", (activity.tunnelViewModel.deviceIp.value!!.value as Announcement).title)
        ServiceMessage.MSG_STATE_AUTH_FAILED.broadcast(app, "")
        settle { (activity.tunnelViewModel.deviceIp.value!!.value as Announcement).title != "LIMITER" }
        assertEquals(activity.getString(R.string.lbl_authentication_failed), (activity.tunnelViewModel.deviceIp.value!!.value as Announcement).title)

        val screens = listOf(activity.mainViewModel.configSource to "android.settings.APN_SETTINGS",
            activity.mainViewModel.fetchError to Settings.ACTION_DATA_ROAMING_SETTINGS,
            activity.mainViewModel.configVersion to Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        for ((event, action) in screens) {
            ActionDispatcher.dispatch(null, event)
            assertEquals(action, shadowOf(activity).nextStartedActivity.action)
        }

        settle { activity.mainViewModel.appConfig.value!!.find("APP_ERROR_TOAST_ENABLED") != null }
        activity.vpnViewModel.errorLive.value = UiEvent("LBL_CONFIG_NOT_FOUND")
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun connectingWithoutAUsernameShowsTheErrorAndStartsNothingAndWithoutTextsNoToastShows() {
        ContentCache().put("config_v2", JsonParser.parseString(api.data.readText()).asJsonObject.getAsJsonObject("config").toString())
        ConfigRepository().selectConfig(101)
        ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ActionDispatcher.dispatch(null, activity.tunnelViewModel.successMessage)
        assertEquals("Nome de usuário inválido", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity.application).nextStartedService)

        ShadowToast.reset()
        activity.configViewModel.texts.value = null
        val event = UiEvent("LBL_CONFIG_NOT_FOUND")
        activity.vpnViewModel.errorLive.value = event
        assertTrue(event.hasBeenHandled)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWebLayoutShowsThePageWithItsBridgesWhenTheAppConfigEnablesIt() {
        api.data.writeText(api.data.readText().replace("{\"name\": \"APP_LAYOUT_WEBVIEW_ENABLED\", \"value\": false}", "{\"name\": \"APP_LAYOUT_WEBVIEW_ENABLED\", \"value\": true}"))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.software.webview", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.sidePage != null }
        val page = shadowOf(activity.sidePage!!.webView)
        assertTrue(page.lastLoadedUrl ?: page.lastLoadDataWithBaseURL?.data ?: "", (page.lastLoadedUrl ?: "").endsWith("index.html"))
        assertNotNull(page.getJavascriptInterface("DtGetConfigs"))
    }
}
