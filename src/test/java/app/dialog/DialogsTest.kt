/*
 * Drives the app's dialog fragments inside a bare FragmentActivity, and inside a full MainActivity
 * where a test needs the main screen. Each test checks that a dialog opens on its view model event
 * and what its buttons start. host attaches a fragment without a view container and commits it at
 * once, so the fragment uses the activity's view models as InteropUtils.activityViewModel returns
 * them. Events are fired through ActionDispatcher.dispatch, and idle drains the main looper so
 * posted work runs. The check-user tests run AccountServers and poll the dialog text until a
 * deadline, since the text arrives after the dispatch returns.
 */
package app.dialog

import standin.api.pickConfig
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import action.ActionDispatcher
import app.bindings.MenuItemBinding
import app.config.AppConfig
import app.config.ConfigEntry
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.databinding.BindingBase
import app.interop.InteropUtils
import androidx.work.testing.WorkManagerTestInitHelper
import com.mirarex.service.HotSpotService
import com.quatanix.R
import com.velrifen.service.DtVpnService
import com.velrifen.service.VpnServiceManager
import org.robolectric.shadows.ShadowVpnService
import user.Credentials
import com.quatanix.presentation.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.net.ServerSocket
import java.security.Permission
import model.VpnConfig
import org.junit.Assert.fail
import org.koin.java.KoinJavaComponent.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.accounts.AccountServers

/**
 * The dialogs as the main screen hosts them: headless fragments of the activity, sharing its view
 * models, each opening on the event that its view model is given.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * setup() takes the activity through create, start and resume, so fragments added to it are
     * started at once.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <T : Fragment> host(fragment: T): T {
        // commitNow runs the transaction before returning, so the fragment is attached when host
        // hands it back.
        activity.supportFragmentManager.beginTransaction().add(fragment, fragment.javaClass.simpleName).commitNow()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun toolsMenuOpensFromTheMainScreenAndItsHotspotCardStartsTheHotspotService() {
        // WorkManager is swapped for its test instance before MainActivity is built, so any work
        // the screen enqueues goes to that instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<View>(R.id.iconImage)!!.performClick()
        // The menu is found by the tag it is shown under, its class's simple name.
        val menu = main.supportFragmentManager.findFragmentByTag("ContentDialogFragment") as ContentDialogFragment
        assertTrue(menu.dialog!!.isShowing)

        (BindingBase.getBinding(menu.requireView()) as MenuItemBinding).hotspotCard.performClick()

        // nextStartedService pops the oldest service start recorded by the shadow application.
        val started = shadowOf(main.application).nextStartedService
        assertEquals(HotSpotService::class.java.name, started.component!!.className)
        assertEquals("HOTSPOT_START_SERVICE", started.action)
        // Starting the hotspot also dismisses the menu.
        assertFalse(menu.dialog!!.isShowing)
    }

    @Test
    fun vpnErrorAndVoiceDialogsOpenTheSettingsTheyName() {
        val vpn = host(VpnErrorFragment())
        ActionDispatcher.dispatch(null, InteropUtils.activityViewModel(vpn, AppConfigViewModel::class).vpnErrorRequested)
        assertTrue(vpn.dialog.isShowing)
        vpn.dialog.binding.btnSuccess.performClick()
        // The VPN dialog's button starts a plain activity while the voice dialog's starts one for
        // a result, so each is read from its own shadow queue.
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        val voice = host(VoiceInteractionFragment())
        ActionDispatcher.dispatch(null, InteropUtils.activityViewModel(voice, AppConfigViewModel::class).assistantPromptRequested)
        assertTrue(voice.dialog.isShowing)
        voice.dialog.binding.btnSuccess.performClick()
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun assistantShowsAPushedMessageOnce() {
        val assistant = host(AssistantDialogFragment())
        // commit writes synchronously, so the title and message are in the message preferences
        // before the event is fired.
        activity.getSharedPreferences("message", Context.MODE_PRIVATE).edit()
            .putString("EXTERNAL_TITLE_KEY", "Notice").putString("EXTERNAL_MESSAGE_KEY", "Maintenance tonight").commit()
        val main = InteropUtils.activityViewModel(assistant, MainViewModel::class)

        ActionDispatcher.dispatch(null, main.alertNotificationReceived)
        assertTrue(assistant.dialog.isShowing)
        assertEquals("Notice", assistant.dialog.binding.mSubtitle.text.toString())
        assertEquals("Maintenance tonight", assistant.dialog.binding.contentText.text.toString())

        // After a dismiss the same event does not reopen the dialog, so a stored message is shown
        // once.
        assistant.dialog.dismiss()
        ActionDispatcher.dispatch(null, main.alertNotificationReceived)
        assertFalse(assistant.dialog.isShowing)
    }

    @Test
    fun toolsMenuCleanCardClearsTheStoredDataAndRestarts() {
        val mmkv: MMKV = get(MMKV::class.java)
        // Stores an entry that the clean action has to remove.
        mmkv.encode("config_v2", "{}")
        val clear = host(ClearDataFragment())
        val menu = host(ContentDialogFragment())
        (BindingBase.getBinding(menu.requireView()) as MenuItemBinding).cleanAppCard.performClick()
        // The clean card opens a confirmation MessageDialog instead of clearing at once.
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(dialog.isShowing)

        // The dialog ends the process once the data is gone; here the exit is stopped where it starts.
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission check passes, so only the exit call is blocked.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            dialog.binding.btnSuccess.performClick()
            fail("the process goes on")
        } catch (e: SecurityException) {
            // The exit status is carried in the message, so exit 0 shows that the dialog asked for
            // a normal exit.
            assertEquals("exit 0", e.message)
        } finally {
            System.setSecurityManager(null)
        }
        // Clearing the data and starting MainActivity both happen before the exit call, so both
        // are visible once that call is stopped.
        assertFalse(mmkv.contains("config_v2"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun airplaneModeChangeReachesTheViewModel() {
        WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(false, main.mainViewModel.airplaneMode.value)
        // The setting is written before the broadcast, so the receiver reads 1 when it runs.
        Settings.System.putInt(main.contentResolver, "airplane_mode_on", 1)
        main.sendBroadcast(Intent("android.intent.action.AIRPLANE_MODE"))
        idle()
        assertEquals(true, main.mainViewModel.airplaneMode.value)
    }

    /** Connects as [username] with check user enabled and answers the text the dialog ends with. */
    private fun checkUser(username: String): String {
        // Free ports, as other runs on this machine may hold the stand-ins' defaults.
        val ports = listOf("ssh", "proxy", "tls", "check").associateWith { ServerSocket(0).use { it.localPort } }
        // ServerSocket(0) takes a free port and use closes the socket at once so the servers can
        // bind that port. The ports are set as properties before AccountServers.start.
        ports.forEach { (name, port) -> System.setProperty("standin.$name.port", port.toString()) }
        AccountServers.start()
        try {
            val check = host(CheckUserFragment())
            // Turning on APP_CHECKUSER_DIALOG_ENABLED and pointing urlCheckUser at the check port
            // gives the check-user event what it needs to make its call.
            InteropUtils.activityViewModel(check, AppConfigViewModel::class).appConfig.value =
                AppConfig(listOf(ConfigEntry("APP_CHECKUSER_DIALOG_ENABLED", true)))
            InteropUtils.activityViewModel(check, ContentViewModel::class).configLive.value = VpnConfig(
                urlCheckUser = "http://127.0.0.1:" + ports["check"],
                auth = VpnConfig.Auth(username = username, password = "x"),
            )
            ActionDispatcher.dispatch(null, InteropUtils.activityViewModel(check, MainViewModel::class).checkUserRequested)
            val dialog = ShadowDialog.getLatestDialog() as MessageDialog
            assertTrue(dialog.isShowing)
            // The call's retries after a failure add up to about two and a half minutes.
            val deadline = System.currentTimeMillis() + 240_000
            // Polls every 50 ms and drains the looper each time, so work posted to the main thread
            // reaches the dialog. It stops at the first non-empty text or at the deadline.
            while (dialog.binding.contentText.text.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                idle()
            }
            return dialog.binding.contentText.text.toString()
        } finally {
            // Runs even after a failed assertion, so later tests find the servers stopped and the
            // port properties cleared.
            AccountServers.stop()
            ports.keys.forEach { System.clearProperty("standin.$it.port") }
        }
    }

    @Test
    fun checkUsersDialogClosesWithoutACrashWhenTheScreenGoes() {
        val check = host(CheckUserFragment())
        InteropUtils.activityViewModel(check, AppConfigViewModel::class).appConfig.value = AppConfig(listOf(ConfigEntry("APP_CHECKUSER_DIALOG_ENABLED", true)))
        InteropUtils.activityViewModel(check, ContentViewModel::class).configLive.value = VpnConfig(urlCheckUser = "http://localhost", auth = VpnConfig.Auth(username = "demo"))
        InteropUtils.activityViewModel(check, TextViewModel::class).texts.value = null // no texts: the dialog shows, no call is made
        ActionDispatcher.dispatch(null, InteropUtils.activityViewModel(check, MainViewModel::class).checkUserRequested)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Removing the fragment has to take the open dialog down with it; idle runs any dismissal
        // posted to the looper.
        activity.supportFragmentManager.beginTransaction().remove(check).commitNow()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun checkUserShowsTheAccountOnConnect() {
        AccountServers.start()
        try {
            ShadowVpnService.setPrepareResult(null) // the user has allowed the VPN
            pickConfig(101, Credentials("demo", "demo123"))
            WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.appConfigViewModel.appConfig.value = AppConfig(listOf(ConfigEntry("APP_CHECKUSER_DIALOG_ENABLED", true)))
            ActionDispatcher.dispatch(null, main.mainViewModel.startVpnRequested)
            // The VPN start only records a service start. Building the service from that intent
            // and starting it runs its start command inside the test.
            Robolectric.buildService(DtVpnService::class.java, shadowOf(main.application).nextStartedService).create().startCommand(0, 1)
            val deadline = System.currentTimeMillis() + 30_000
            var text = ""
            // The year appears only once the account answer is in the dialog, so the loop waits up
            // to 30 seconds for it.
            while (!text.contains("2030") && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                idle()
                // toString on a null text gives the string null, which never contains the year, so
                // the wait goes on while no MessageDialog is shown.
                text = (ShadowDialog.getLatestDialog() as? MessageDialog)?.binding?.contentText?.text.toString()
            }
            assertTrue(text, text.contains("demo") && text.contains("01 of 02") && text.contains("2030-12-31"))
        } finally {
            // Stops the VPN and the servers even when the wait or the assertion fails.
            VpnServiceManager.stop()
            AccountServers.stop()
        }
    }

    @Test
    fun checkUserShowsTheErrorForAnUnknownUser() {
        val text = checkUser("nobody")
        // An unknown user gets an error text that names the URL.
        assertTrue(text, text.contains("URL"))
    }
}
