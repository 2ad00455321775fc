/*
 * Maps each actionId to one reaction on MainActivity, called with a value the activity observes:
 * usually a UiEvent, and an AppConfig for id 18. Many UiEvent reactions check handled and call
 * contentIfNotHandled before acting. Others reload data through the content, text and app-config
 * view models, open system settings or a web view, show toasts, or stop the service via
 * ServiceMessage. Id 18 builds the whole screen, and id 21 hands restarting the VPN to a
 * LiveDataObserverCallback.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.view.View
import app.bindings.AbstractItemHolder
import app.bindings.VpnWebViewBinding
import app.config.AppConfig
import app.content.Announcement
import app.content.UiEvent
import app.message.ServiceMessage
import action.ActionDispatcher
import errors.ErrorLog
import reporting.ApiUser
import com.quatanix.R
import com.quatanix.presentation.ui.MainActivity
import com.quatanix.presentation.ui.WebViewActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Callbacks wired into [MainActivity]. */

/** Handles the values observed by [MainActivity]; [actionId] selects the reaction. */
class MainActivityActionHandler(
    val activity: MainActivity,
    val actionId: Int,
) : Function1<Any?, Unit> {
    /**
     * with(activity) makes unqualified names such as mainViewModel, startActivity and getString
     * resolve against the activity unless the UiEvent receiver of an inner run supplies them.
     */
    override fun invoke(value: Any?): Unit = with(activity) {
        when (actionId) {
            // Limiter notice: the announcement is posted only once texts are loaded, and each text
            // lookup passes a key together with a default text.
            0 -> (value as UiEvent).run {
                if (!handled) {
                    contentIfNotHandled()
                    textViewModel.texts.value?.let {
                        mainViewModel.errorAnnouncement.value = UiEvent(
                            Announcement(
                                it["LBL_LIMITER_TITLE", "LIMITER"].value,
                                it["LBL_LIMITER_TEXT", "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. Por favor, tente novamente mais tarde ou entre em contato com o suporte para obter mais informações. Obrigado."].value
                            )
                        )
                    }
                }
            }
            // Reloads categories and configs, then publishes the locally stored config to
            // configLive; the event, which may be null, is not inspected.
            1 -> (value as UiEvent?).run {
                contentViewModel.loadCategories()
                contentViewModel.loadConfigs()
                contentViewModel.localConfig.getConfig().let {
                    contentViewModel.configLive.value = it
                }
            }
            2 -> (value as UiEvent?).run {
                contentViewModel.loadCdns()
            }
            3 -> (value as UiEvent?).run {
                activity.appConfigViewModel.fetchAppConfig()
            }
            4 -> (value as UiEvent?).run {
                with(activity.textViewModel) { texts.value = localTextRepository.load() }
            }
            // The non-null cast makes a null value throw before startVpn runs. Ids 6, 15 to 17, 19
            // and 20 accept null and pass it on to the toast methods.
            5 -> (value as UiEvent).run(activity::startVpn)
            6 -> (value as UiEvent?).run(activity::showSuccessToast)
            7 -> (value as UiEvent).run {
                if (!handled) {
                    contentIfNotHandled().run {
                        ServiceMessage.MSG_STATE_STOP.send(activity)
                    }
                }
            }
            8 -> (value as UiEvent).run {
                if (!handled) {
                    // The web view opens only when APP_WEB_VIEW exists and its value is non-null;
                    // otherwise contentIfNotHandled is not called.
                    appConfigViewModel.appConfig.value?.find("APP_WEB_VIEW")?.value()?.also {
                        contentIfNotHandled()
                        startActivity(Intent(activity, WebViewActivity::class.java))
                    }
                }
            }
            9 -> (value as UiEvent).run {
                if (!handled)
                    // With voice interaction inactive the event is left unconsumed and the
                    // assistant prompt is requested instead.
                    if (mainViewModel.voiceInteractionActive.value != true) ActionDispatcher.dispatch(
                        null,
                        appConfigViewModel.assistantPromptRequested
                    )
                    else {
                        // The assist UI is shown only when the content is a non-null Boolean, put
                        // under AIRPLANE_MODE; null content shows nothing, and non-Boolean content
                        // throws ClassCastException.
                        Bundle().also {
                            (contentIfNotHandled() as Boolean?)?.let { value ->
                                it.putBoolean("AIRPLANE_MODE", value)
                                activity.showAssist(it)
                            }
                        }
                    }
            }

            10 -> (value as UiEvent?)?.run {
                if (!handled) {
                    contentIfNotHandled()
                    val intent = Intent()
                    // The activity's package name serves both the exemption check and the package:
                    // URI that the request screen receives.
                    val packageName = packageName
                    val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                    // The request screen opens only while the app is not yet exempt from battery
                    // optimizations, so once it is exempt a repeat event only consumes the event.
                    if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                    }
                }
            }

            11 -> (value as UiEvent?)?.run {
                if (!handled) {
                    contentIfNotHandled()
                    try {
                        // APN settings screen aimed at the default data subscription. If the start
                        // fails, the catch reports through ErrorLog, using a fixed message when
                        // the exception has none.
                        val intent = Intent("android.settings.APN_SETTINGS")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra(":settings:show_fragment_as_subsetting", true)
                        intent.putExtra("sub_id", SubscriptionManager.getDefaultDataSubscriptionId())
                        startActivity(intent)
                    } catch (ex: Exception) {
                        ErrorLog.report(activity, ex.message ?: "failed to start activity apn settings")
                    }
                }
            }

            12 -> (value as UiEvent?)?.run {
                if (!handled) {
                    contentIfNotHandled()
                    try {
                        val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
                        startActivity(intent)
                    } catch (ex: Exception) {
                        ErrorLog.report(activity, ex.message ?: "failed to start activity network settings")
                    }
                }
            }

            13 -> (value as UiEvent?)?.run {
                if (!handled) {
                    contentIfNotHandled()
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Up to API level 29 (Q), RadioInfo is looked up in com.android.settings;
                        // above that, in com.android.phone.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo")
                        } else {
                            intent.setClassName("com.android.phone", "com.android.phone.settings.RadioInfo")
                        }
                        // The activity is started from the application context, which is why
                        // FLAG_ACTIVITY_NEW_TASK is set above.
                        applicationContext.startActivity(intent)
                    } catch (ex: Exception) {
                        ErrorLog.report(activity, ex.message ?: "failed to start activity radio info")
                    }
                }
            }

            // Unlike the other branches, a null event still opens the web view, with a null URL
            // extra; an already handled event opens nothing.
            14 -> (value as UiEvent?).run {
                if (this == null || !handled) {
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("URL", this?.contentIfNotHandled() as String?)
                        .also(activity::startActivity)
                }
            }

            15 -> (value as UiEvent?).run(activity::showErrorToast)
            16 -> (value as UiEvent?).run(activity::showSuccessToast)
            17 -> (value as UiEvent?).run(activity::showSuccessToast)
            // Builds the main screen from the app config on every emission; a null config counts
            // as APP_LAYOUT_WEBVIEW_ENABLED being false.
            18 -> (value as AppConfig?).run {
                val value = this?.let {
                    // Only a value equal to true enables the web view layout; null or any other
                    // value selects the native layout.
                    it.get("APP_LAYOUT_WEBVIEW_ENABLED", false).value() == true
                } ?: false
                // With the flag off, DetailsFragment is placed in view_container and the native
                // layout becomes the content.
                if (!value) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.view_container, DetailsFragment())
                        .commit()
                }
                // The web view layout needs both the flag and a device that reports the
                // android.software.webview feature.
                setContentView(if (packageManager.hasSystemFeature("android.software.webview") && value) {
                    sidePage =
                        VpnWebViewBinding.inflate(layoutInflater, null, false).apply {
                            labels = textViewModel
                            appConfigModel = activity.appConfigViewModel
                            connectionInfo = mainViewModel
                            contentModel = contentViewModel
                            account = accountViewModel
                            lifecycleOwner = activity
                        }
                    sidePage?.root
                } else {
                    mainPage =
                        AbstractItemHolder.inflate(layoutInflater, null, false).apply {
                            labels = textViewModel
                            appConfigModel = appConfigViewModel
                            connectionInfo = mainViewModel
                            cdnInfo = contentViewModel
                            account = accountViewModel
                            lifecycleOwner = activity
                            // The icon image, when the layout has one, dispatches the tools-menu
                            // request on click.
                            root?.findViewById<View>(R.id.iconImage)?.setOnClickListener { ActionDispatcher.dispatch(null, mainViewModel.toolsMenuRequested) }
                        }
                    mainPage?.root
                })
                // Categories and configs are reloaded after the content view is set.
                contentViewModel.loadCategories()
                contentViewModel.loadConfigs()
            }

            19 -> (value as UiEvent?).run(activity::showErrorToast)
            20 -> (value as UiEvent?).run(activity::showErrorToast)
            21 -> (value as UiEvent).run {
                // Runs only while isConnected holds a value; a null connection state leaves
                // contentIfNotHandled uncalled and logs nothing.
                if (!handled && mainViewModel.isConnected.value != null) {
                    contentIfNotHandled()
                    if (mainViewModel.isConnected.value == true) {
                        // observeForever delivers the current true at once, which stops the
                        // service; when the state later turns false, the callback starts the VPN
                        // and removes itself.
                        mainViewModel.isConnected.observeForever(LiveDataObserverCallback(activity, 0))
                    }

                    // CONFIG_CLICK is logged for each accepted click, connected or not; CONFIG_ID
                    // and CONFIG_MODE are added only when configLive holds a config.
                    Firebase.analytics.logEvent("CONFIG_CLICK", Bundle().apply {
                        putString("USER_ID", ApiUser.userId)
                        contentViewModel.configLive.value?.let {
                            putLong("CONFIG_ID", it.id.toLong())
                            putString("CONFIG_MODE", contentViewModel.configLive.value?.mode.toString())
                        }
                    })
                }
            }

            22 -> (value as UiEvent).run {
                if (!handled) {
                    contentIfNotHandled()
                    // Manual update check: shows a searching toast, fetches texts, app config,
                    // configs and CDNs for the current ApiUser, then stores the check time in
                    // milliseconds under lastTime.
                    showSuccessToast(UiEvent("LBL_SEARCHING_FOR_UPDATES"))
                    textViewModel.fetchTexts(ApiUser.userId)
                    appConfigViewModel.fetchAppConfig(ApiUser.userId)
                    contentViewModel.fetchConfigs(ApiUser.userId)
                    contentViewModel.loadCdns(ApiUser.userId)
                    mmkvStore.putLong("lastTime", System.currentTimeMillis())
                }
            }

            else -> (value as UiEvent).run {
                // Any actionId not matched above shows the authentication-failure announcement,
                // with the app's string resources as the default texts.
                if (!handled) {
                    contentIfNotHandled()
                    textViewModel.texts.value?.let {
                        mainViewModel.errorAnnouncement.value = UiEvent(
                            Announcement(
                                it["LBL_AUTHENTICATION_FAILED", getString(R.string.lbl_authentication_failed)].value,
                                it["LBL_AUTHENTICATION_FAILED_TEXT", getString(R.string.lbl_authentication_failed_text)].value
                            )
                        )
                    }
                }
            }
        }
    }
}
