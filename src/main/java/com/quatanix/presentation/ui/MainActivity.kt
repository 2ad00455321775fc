/*
 * Runs the app's main screen. onCreate connects LiveData streams from the Koin-provided view
 * models to handler objects, each built with this activity and a numeric selector, and then
 * requests content loads. It also registers broadcast receivers for VPN state, airplane mode and
 * connectivity, and adds a fixed set of fragments by tag. The pause, resume and destroy callbacks
 * pass the lifecycle on to the two optional web-view bindings, and onDestroy undoes the receivers
 * and the one-second timer that onCreate set up. onResume may trigger an update check and queues a
 * deferred token-sync job, while startVpn and the two toast methods skip UiEvent values that are
 * already marked handled.
 */
package com.quatanix.presentation.ui

import action.ActionDispatcher
import tasks.ProbeTask
import app.message.ServiceMessage
import app.interop.InteropUtils
import app.tunnel.launch.ConnectionLauncher
import errors.ErrorLog
import app.bindings.AbstractItemHolder
import app.bindings.VpnWebViewBinding
import app.ui.callbacks.CompletionListener
import app.vpn.StateReceiver
import app.ui.callbacks.AirplaneModeReceiver
import app.ui.callbacks.DelayedActionTask
import app.ui.callbacks.EdgeToEdgeActivity
import app.ui.callbacks.FunctionObserverAdapter
import app.ui.callbacks.MainActivityActionHandler
import app.ui.callbacks.MainResultCallback
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.quatanix.R
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.core.content.ContextCompat
import app.content.AccountViewModel
import app.dialog.AlertDialogFragment
import app.dialog.AssistantDialogFragment
import app.dialog.CheckUserFragment
import app.dialog.ClearDataFragment
import app.dialog.ContentDialogFragment
import app.dialog.LocationPromptFragment
import app.dialog.LocationSenderFragment
import app.dialog.ScrollPositionFragment
import app.dialog.VoiceInteractionFragment
import app.dialog.VpnErrorFragment
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.content.UiEvent
import com.quatanix.framework.worker.MonthlyFcmTokenSyncWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : EdgeToEdgeActivity() {
    /**
     * Created in onCreate and cancelled in onDestroy, and null before onCreate has run.
     */
    var timer: Timer? = null
    /**
     * Optional binding: every lifecycle method checks it and its webView for null, so the screen
     * still works when none is attached.
     */
    var mainPage: AbstractItemHolder? = null
    /**
     * Back navigation looks only at this binding's web view, never at mainPage.
     */
    var sidePage: VpnWebViewBinding? = null

    /**
     * Koin resolves each view model lazily on first access, and for most of them that happens in
     * onCreate.
     */
    val appConfigViewModel: AppConfigViewModel by viewModel()
    val textViewModel: TextViewModel by viewModel()
    val contentViewModel: ContentViewModel by viewModel()
    val mainViewModel: MainViewModel by viewModel()
    val accountViewModel: AccountViewModel by viewModel()
    val mmkvStore: MMKV by inject()

    /**
     * Registered while the activity is being constructed, because the activity-result API requires
     * registration before the activity is started. The result goes to MainResultCallback with
     * selector 0.
     */
    private val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 0))

    /**
     * Requests a single runtime permission; MainResultCallback with selector 1 handles the result.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), MainResultCallback(this, 1)
    )

    /**
     * Two instances of one receiver class, told apart by the second argument. onCreate registers
     * this one for airplane-mode broadcasts and the next for connectivity broadcasts, and
     * onDestroy unregisters both.
     */
    private val airplaneModeReceiver: AirplaneModeReceiver = AirplaneModeReceiver(this, 0)
    private val connectivityReceiver: AirplaneModeReceiver = AirplaneModeReceiver(this, 1)

    /**
     * Back first steps through the side page's web history. The default back handling runs only
     * when that history is empty or no side page exists.
     */
    override fun onBackPressed() {
        if (sidePage?.webView?.canGoBack() == true) {
            sidePage?.webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-daemon timer, whose thread keeps running until onDestroy cancels it.
        val newTimer = Timer(false)
        // The task runs at once and then every 1000 ms at a fixed rate, so runs that start late
        // are made up one after another.
        newTimer.scheduleAtFixedRate(DelayedActionTask(this, 0), 0L, 1000L)
        timer = newTimer
        
        // Each stream is observed with this activity as lifecycle owner, so callbacks arrive only
        // while it is at least started and stop once it is destroyed. The handler's selector picks
        // the reaction; selector 5 is also used for two sources further down.
        appConfigViewModel.appConfig.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 18), 0))
        appConfigViewModel.configError.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 19), 0))
        appConfigViewModel.appConfigUpdated.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 6), 0))
        appConfigViewModel.batteryOptimizationRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 10), 0))
        appConfigViewModel.apnSettingsRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 11), 0))
        appConfigViewModel.networkSettingsRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 12), 0))
        appConfigViewModel.radioInfoRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 13), 0))
        appConfigViewModel.openUrlRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 14), 0))
        textViewModel.loadingState.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 15), 0))
        textViewModel.updateEvent.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 16), 0))
        contentViewModel.messageLive.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 17), 0))
        contentViewModel.errorLive.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 20), 0))
        contentViewModel.cdnErrorLive.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 21), 0))
        // The page's start action (DtStartLoading) posts loadingLive: it starts the VPN as startVpnRequested does.
        contentViewModel.loadingLive.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 5), 0))
        // These loads are requested only after the content observers above are attached.
        contentViewModel.loadCategories()
        contentViewModel.loadConfigs()
        // Sets configLive directly from the locally stored config, so it holds that value from
        // this point without waiting for loadConfigs.
        contentViewModel.configLive.value = contentViewModel.localConfig.getConfig()
        contentViewModel.loadCdns()
        
        mainViewModel.updateCheckRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 22), 0))
        mainViewModel.authFailed.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 23), 0))
        mainViewModel.limitExceeded.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 0), 0))
        mainViewModel.configsChanged.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 1), 0))
        mainViewModel.cdnsChanged.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 2), 0))
        mainViewModel.appConfigChanged.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 3), 0))
        mainViewModel.textsChanged.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 4), 0))
        mainViewModel.startVpnRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 5), 0))
        mainViewModel.stopVpnRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 7), 0))
        mainViewModel.openWebViewRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 8), 0))
        mainViewModel.airplaneModeToggleRequested.observe(this, FunctionObserverAdapter(MainActivityActionHandler(this, 9), 0))
        
        // Seeds airplaneMode from the airplane-mode setting before any receiver runs; a missing
        // setting counts as off.
        mainViewModel.airplaneMode.value = Settings.System.getInt(contentResolver, "airplane_mode_on", 0) != 0
        
        // A failure to register is only logged, so onCreate keeps going; stateReceiver is still
        // assigned in that case and onDestroy will try to unregister it.
        try {
            // The receiver is built around the view model and registered on the view model's
            // context rather than the activity, so onDestroy unregisters it through that same
            // context.
            mainViewModel.stateReceiver = StateReceiver(mainViewModel)
            val filter = IntentFilter("DT_ACTION_ACTIVITY")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // From API 34, a runtime receiver must declare whether it is exported; it is
                // declared not exported. Older versions use the plain registration.
                ContextCompat.registerReceiver(mainViewModel.context(), mainViewModel.stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                mainViewModel.context().registerReceiver(mainViewModel.stateReceiver, filter)
            }
        } catch (th: Throwable) {
            ErrorLog.record(th)
        }
        
        // Sent on every onCreate, after the state receiver has been set up.
        ServiceMessage.MSG_REGISTER_CLIENT.send(mainViewModel.context())
        
        // The notification permission is a runtime permission only from API 33; a result other
        // than granted triggers the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: onCreate carries on, and the answer arrives later
            // through MainResultCallback.
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
        
        // One-time messaging setup on the first launch
        if (!mmkvStore.getBoolean("INITIALIZED", false)) {
            // Turns on delivery metrics export and notification delegation, then deletes the
            // current messaging token. The deletion result goes only to CompletionListener.
            val messaging = FirebaseMessaging.getInstance()
            messaging.setDeliveryMetricsExportToBigQuery(true)
            FirebaseMessaging.getInstance().setNotificationDelegationEnabled(true)
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(CompletionListener(4))
            
            // The flag is written as soon as the calls are issued, not when they complete, so this
            // block never runs again even if the token deletion fails.
            mmkvStore.putBoolean("INITIALIZED", true)
        }
        
        // runOnUiThread runs the task immediately when already on the main thread, as onCreate is,
        // so the probe runs before the receivers below are registered.
        runOnUiThread(ProbeTask(this, 7))
        
        try {
            // Each registration has its own try block, so a failure for one receiver does not stop
            // the next one or the fragment setup.
            val filter = IntentFilter("android.intent.action.AIRPLANE_MODE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, airplaneModeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(airplaneModeReceiver, filter)
            }
        } catch (th: Throwable) {
            ErrorLog.record(th)
        }
        
        try {
            // Same pattern as for airplane mode, here for the connectivity-change action.
            val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, connectivityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(connectivityReceiver, filter)
            }
        } catch (th: Throwable) {
            ErrorLog.record(th)
        }
        
        val fragmentManager = supportFragmentManager
        // Ten fragments, each keyed by its simple class name. They are added without a container
        // view.
        val webFragments = arrayOf(
            Pair(CheckUserFragment::class.java.simpleName, CheckUserFragment()),
            Pair(AssistantDialogFragment::class.java.simpleName, AssistantDialogFragment()),
            Pair(LocationPromptFragment::class.java.simpleName, LocationPromptFragment()),
            Pair(VpnErrorFragment::class.java.simpleName, VpnErrorFragment()),
            Pair(VoiceInteractionFragment::class.java.simpleName, VoiceInteractionFragment()),
            Pair(ClearDataFragment::class.java.simpleName, ClearDataFragment()),
            Pair(ScrollPositionFragment::class.java.simpleName, ScrollPositionFragment()),
            Pair(AlertDialogFragment::class.java.simpleName, AlertDialogFragment()),
            Pair(ContentDialogFragment::class.java.simpleName, ContentDialogFragment()),
            Pair(LocationSenderFragment::class.java.simpleName, LocationSenderFragment())
        )
        
        // Each fragment is added under its class name, replacing an earlier one with the same tag
        val fragmentsMap = mapOf(*webFragments)
        // After recreation the fragment manager may restore earlier instances under the same tags,
        // and removing them first keeps one instance per tag. The remove and add commits are
        // asynchronous but run in the order they are issued.
        fragmentsMap.entries.forEach { entry ->
            val existingFragment = fragmentManager.findFragmentByTag(entry.key)
            if (existingFragment != null) {
                val trans = fragmentManager.beginTransaction()
                trans.remove(existingFragment)
                trans.commit()
            }
            val transaction = fragmentManager.beginTransaction()
            transaction.add(entry.value, entry.key)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        // The web views are destroyed to release their resources, and each receiver is
        // unregistered from the same context it was registered with.
        super.onDestroy()
        if (mainPage != null && mainPage?.webView != null) {
            mainPage?.webView?.destroy()
        }
        if (sidePage != null && sidePage?.webView != null) {
            sidePage?.webView?.destroy()
        }
        // mainViewModel can outlive this activity, so the field is cleared after unregistering and
        // never points at a receiver that is no longer registered.
        if (mainViewModel.stateReceiver != null) {
            mainViewModel.context().unregisterReceiver(mainViewModel.stateReceiver)
            mainViewModel.stateReceiver = null
        }
        // Stops the one-second task; without this call the non-daemon timer thread would keep
        // running after the activity is gone.
        timer?.cancel()
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // registration failed in onCreate; that error is only logged here.
            unregisterReceiver(airplaneModeReceiver)
        } catch (th: Throwable) {
            ErrorLog.record(th)
        }
        try {
            unregisterReceiver(connectivityReceiver)
        } catch (th: Throwable) {
            ErrorLog.record(th)
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes the pause on to both web views so they halt work such as animations while hidden;
        // onResume reverses it.
        if (mainPage != null && mainPage?.webView != null) {
            mainPage?.webView?.onPause()
        }
        if (sidePage != null && sidePage?.webView != null) {
            sidePage?.webView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mainPage != null && mainPage?.webView != null) {
            mainPage?.webView?.onResume()
        }
        if (sidePage != null && sidePage?.webView != null) {
            sidePage?.webView?.onResume()
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Counts whole seconds since lastTime and dispatches only above 300. For example, with
        // lastTime at 1,000,000 ms, a time of 1,301,000 ms gives 301 and dispatches, while
        // 1,300,999 ms gives 300 and does not. A missing lastTime reads as 0, so the check then
        // passes.
        if ((currentTimeMillis - mmkvStore.getLong("lastTime", 0L)) / 1000 > 300) {
            // ActionDispatcher receives a null value together with the updateCheckRequested
            // stream.
            ActionDispatcher.dispatch(null, mainViewModel.updateCheckRequested)
        }
        // A one-time job delayed by 30 days is built on every resume. enqueueUniqueWork with KEEP
        // leaves a pending job of that name in place, so repeated resumes do not push its run date
        // back.
        val workRequestBuilder = OneTimeWorkRequest.Builder(MonthlyFcmTokenSyncWorker::class.java)
        workRequestBuilder.addTag("MonthlyFcmTokenSyncWorker")
        workRequestBuilder.setInitialDelay(30L, TimeUnit.DAYS)
        // Throws when adding 30 days (2,592,000,000 ms) to the current time would go past
        // Long.MAX_VALUE. With a real clock the left side is far larger, so the build goes ahead.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= TimeUnit.DAYS.toMillis(30L)) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        val originalRequest = workRequestBuilder.build()
        WorkManager.getInstance(this).enqueueUniqueWork("MonthlyFcmTokenSyncWorker", ExistingWorkPolicy.KEEP, originalRequest)
    }

    fun showErrorToast(event: UiEvent?) {
        // Does nothing for a null or already handled event, or while texts is null. A null message
        // is translated with an empty key and an empty fallback.
        event?.takeIf { !it.hasBeenHandled }?.let { wrapper ->
            val message = wrapper.getContentIfNotHandled() as String?
            if (textViewModel.texts.value != null) {
                textViewModel.texts.value?.translate(message ?: "", message ?: "")?.let { translated ->
                    val appConfig = appConfigViewModel.appConfig.value
                    // The toast is shown when there is no config or the flag is not false;
                    // otherwise the translated text goes to errorToastRequested instead.
                    if (appConfig == null || appConfig.getEntry("APP_ERROR_TOAST_ENABLED", false).asBoolean() != false) {
                        // The toast shows the formatted text, while errorToastRequested receives
                        // the raw translated value. The flag's default is false, so a config that
                        // lacks the entry sends the text to the stream rather than showing a
                        // toast.
                        ErrorLog.showToast(this, translated.formattedText())
                    } else {
                        mainViewModel.errorToastRequested.value = UiEvent(translated.value)
                    }
                }
            }
        }
    }

    fun showSuccessToast(event: UiEvent?) {
        // Unlike showErrorToast, a null message shows nothing here, and the fallback text is the
        // localized success label rather than the message itself.
        event?.takeIf { !it.hasBeenHandled }?.let { wrapper ->
            val message = wrapper.getContentIfNotHandled() as String?
            if (textViewModel.texts.value != null && message != null) {
                textViewModel.texts.value?.translate(message, getString(R.string.lbl_success))?.let { translated ->
                    val appConfig = appConfigViewModel.appConfig.value
                    if (appConfig == null || appConfig.getEntry("APP_SUCCESS_TOAST_ENABLED", false).asBoolean() != false) {
                        // Shown directly as a short toast instead of going through ErrorLog.
                        Toast.makeText(this, translated.formattedText(), Toast.LENGTH_SHORT).show()
                    } else {
                        mainViewModel.successToastRequested.value = UiEvent(translated.value)
                    }
                }
            }
        }
    }

    fun startVpn(event: UiEvent) {
        // Returns at once for an event that is already handled.
        if (event.hasBeenHandled) return
        // Called only to take the event's content, which is not used.
        event.getContentIfNotHandled()
        // VpnService.prepare returns an intent while this app lacks the user's consent to act as
        // the VPN. The consent screen is then launched and the method returns, and the outcome
        // arrives in vpnPermissionLauncher's callback. A null intent means consent is already
        // given, so the connection starts at once.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            vpnPermissionLauncher.launch(intent)
            return
        } else {
            try {
                ConnectionLauncher.startConnection(this)
            } catch (ex: Exception) {
                // A failure is printed, appended to the view model's logger, reported to
                // Crashlytics and, when it has a message, shown as a toast. The keyboard is still
                // hidden afterwards.
                ex.printStackTrace()
                mainViewModel.logger.append(InteropUtils.stackTraceToString(ex))
                FirebaseCrashlytics.getInstance().recordException(ex)
                ex.message?.let { errorMsg ->
                    ErrorLog.showToast(this, errorMsg)
                }
            }
        }
        // Reached only when consent was already given, because the consent branch returns early.
        // With no mainPage the window token passed on is null.
        val inputMethodManager = getSystemService("input_method") as InputMethodManager
        val containerView = mainPage?.root
        inputMethodManager.hideSoftInputFromWindow(containerView?.windowToken, 0)
    }

    companion object {
        const val ZERO: Int = 0
    }
}
