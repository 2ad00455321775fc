/*
 * Pushes state from view models into a WebView by running JavaScript functions. Eleven LiveData
 * sources are each registered in a numbered slot: slot 0 from ContentViewModel, slot 8 from
 * AppConfigViewModel and the other nine from MainViewModel. A change reported through
 * onFieldChange sets bit 1 shl slot in dirtyFlags. executeBindings snapshots those bits, reads the
 * affected values and consumes any unhandled one-shot UiEvent. It then calls two script functions,
 * passing the payload escaped as a single-quoted string literal. A changed layout config makes the
 * pass end by reconfiguring the WebView with all the view models, and dirtyFlags is only touched
 * under the instance lock.
 */
package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.config.AppConfig
import app.content.AccountViewModel
import app.content.AppConfigViewModel
import app.content.ContentViewModel
import app.content.Announcement
import app.content.MainViewModel
import app.content.TextViewModel
import app.content.UiEvent
import app.databinding.BindingBase
import app.json.JsonConverter
import app.tunnel.CheckUserResult
import com.quatanix.R
import com.quatanix.common.WebViewAdapters
import java.util.HashMap
import java.util.Locale

/**
 * The superclass gets 11, one per registration slot 0 through 10 used in executeBindings and
 * onFieldChange.
 */
class VpnWebViewBinding(
    rootView: View,
    @JvmField
    val webView: WebView,
) : BindingBase(rootView, 11) {
    @JvmField
    var dirtyFlags: Long = 0L

    var labels: TextViewModel? = null

    var appConfigModel: AppConfigViewModel? = null

    var connectionInfo: MainViewModel? = null

    var contentModel: ContentViewModel? = null

    var account: AccountViewModel? = null

    /**
     * Returns true while any bit is left in dirtyFlags; within this class only executeBindings
     * clears them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            // Snapshot and clear under the lock, so flags raised during this pass survive to the
            // next call.
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val appConfigModel = this.appConfigModel
        val contentModel = this.contentModel
        val labels = this.labels
        val account = this.account
        val connectionInfo = this.connectionInfo

        // Mask 0x1f900 is slot 8, the app config (0x100), plus bits 0x800 through 0x10000. The
        // result is kept because it also decides the configureWebView call at the end.
        val layoutChanged = (flags and 0x1f900L) != 0L
        var layout: String? = null
        if (layoutChanged) {
            val appConfigData = appConfigModel?.appConfig
            // Keeps slot 8 pointed at the current model's config LiveData. A new config value sets
            // 0x100, which lies in 0x1f900, so the next pass rereads APP_LAYOUT_WEBVIEW and
            // reconfigures the page.
            updateLiveDataRegistration(8, appConfigData)
            val appConfig = appConfigData?.value as AppConfig?
            val entry = appConfig?.findEntry("APP_LAYOUT_WEBVIEW")
            layout = entry?.readValue() as String?
        }
        // 0x11001 lies wholly inside 0x1f901, so this block runs whenever bit 0x1, 0x1000 or
        // 0x10000 is set. It renews slot 0, so a cdnErrorLive change sets bit 0x1 and reaches the
        // config scripts further down.
        if ((flags and 0x1f901L) != 0L && (flags and 0x11001L) != 0L) {
            val defaultConfigData = contentModel?.cdnErrorLive
            updateLiveDataRegistration(0, defaultConfigData)
            defaultConfigData?.value as UiEvent?
        }

        var vpnState: String? = null
        var checkUserEvent: UiEvent? = null
        var vpnStoppedEvent: UiEvent? = null
        var errorToastEvent: UiEvent? = null
        var messageEvent: UiEvent? = null
        var newLogEvent: UiEvent? = null
        var vpnStartedEvent: UiEvent? = null
        var checkUserStartedEvent: UiEvent? = null
        var successToastEvent: UiEvent? = null
        // Each per-source mask is that slot's bit plus 0x8000 and 0x10000, so either of those two
        // bits rereads every MainViewModel value. For example, 0x18002 covers slot 1, vpnState.
        // Each read also renews its slot's registration.
        if ((flags and 0x1fffeL) != 0L) {
            if ((flags and 0x18002L) != 0L) {
                val data = connectionInfo?.vpnState
                updateLiveDataRegistration(1, data)
                vpnState = data?.value as String?
            }
            if ((flags and 0x18004L) != 0L) {
                val data = connectionInfo?.checkUserResult
                updateLiveDataRegistration(2, data)
                checkUserEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18008L) != 0L) {
                val data = connectionInfo?.vpnStopped
                updateLiveDataRegistration(3, data)
                vpnStoppedEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18010L) != 0L) {
                val data = connectionInfo?.errorToastRequested
                updateLiveDataRegistration(4, data)
                errorToastEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18020L) != 0L) {
                val data = connectionInfo?.errorAnnouncement
                updateLiveDataRegistration(5, data)
                messageEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18040L) != 0L) {
                val data = connectionInfo?.newLogEvent
                updateLiveDataRegistration(6, data)
                newLogEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18080L) != 0L) {
                val data = connectionInfo?.vpnStarted
                updateLiveDataRegistration(7, data)
                vpnStartedEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18200L) != 0L) {
                val data = connectionInfo?.checkUserRequested
                updateLiveDataRegistration(9, data)
                checkUserStartedEvent = data?.value as UiEvent?
            }
            if ((flags and 0x18400L) != 0L) {
                val data = connectionInfo?.successToastRequested
                updateLiveDataRegistration(10, data)
                successToastEvent = data?.value as UiEvent?
            }
        }

        // The event blocks share one pattern. An event is used only if it is not yet handled, and
        // consume() is called before the scripts run; its return value is the payload where one is
        // needed. Each event calls a lower-case listener function first and then a capitalized
        // event function.
        if ((flags and 0x18200L) != 0L) {
            if (checkUserStartedEvent != null && !checkUserStartedEvent.handled) {
                checkUserStartedEvent.consume()
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtCheckUserStartedListener()"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtCheckUserStartedEvent()"), null)
            }
        }
        if ((flags and 0x18004L) != 0L) {
            if (checkUserEvent != null && !checkUserEvent.handled) {
                // The payload is cast to CheckUserResult. A null payload skips the map and sends
                // the escaped text of null.
                val result = checkUserEvent.consume() as CheckUserResult?
                val json: String?
                if (result != null) {
                    val map = HashMap<String, Any?>()
                    map["username"] = result.username
                    val locale = Locale.ENGLISH
                    // "%02d" with Locale.ENGLISH pads to at least two ASCII digits: 3 becomes
                    // "03", 12 stays "12" and 120 stays "120". The expiration date is passed
                    // unformatted.
                    map["count_connections"] = String.format(locale, "%02d", result.countConnections)
                    map["limit_connections"] = String.format(locale, "%02d", result.limitConnections)
                    map["expiration_date"] = result.expirationDate
                    map["expiration_days"] = String.format(locale, "%02d", result.expirationDays)
                    json = JsonConverter().toJson(map)
                } else {
                    json = null
                }
                // The JSON sits between single quotes in the script, so it is escaped. Its double
                // quotes become \", so {"a":1} is written as {\"a\":1} inside the literal.
                val arg = escapeJsString(json)
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtCheckUserModelListener('$arg')"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtCheckUserModelEvent('$arg')"), null)
            }
        }
        // Unlike the event blocks, this one checks no UiEvent. Both config scripts run on every
        // pass where bit 0x1, 0x1000 or 0x10000 is set, whatever cdnErrorLive holds.
        if ((flags and 0x11001L) != 0L) {
            webView.evaluateJavascript(WebViewAdapters.buildScript("dtConfigClickListener()"), null)
            webView.evaluateJavascript(WebViewAdapters.buildScript("DtNewDefaultConfigEvent()"), null)
        }
        if ((flags and 0x18020L) != 0L) {
            if (messageEvent != null && !messageEvent.handled) {
                // Sends the Announcement as JSON with only the content and title keys. A null
                // payload sends the escaped text of null instead.
                val message = messageEvent.consume() as Announcement?
                val json: String? =
                    if (message != null) {
                        val map = HashMap<String, Any?>()
                        map["content"] = message.content
                        map["title"] = message.title
                        JsonConverter().toJson(map)
                    } else {
                        null
                    }
                val arg = escapeJsString(json)
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtMessageErrorListener('$arg')"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtMessageErrorEvent('$arg')"), null)
            }
        }
        if ((flags and 0x18040L) != 0L) {
            if (newLogEvent != null && !newLogEvent.handled) {
                newLogEvent.consume()
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtOnNewLogListener()"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtNewLogEvent()"), null)
            }
        }
        if ((flags and 0x18010L) != 0L) {
            if (errorToastEvent != null && !errorToastEvent.handled) {
                // The toast payload is a plain string escaped straight into the argument, so it's
                // done is written as it\'s done.
                val text = escapeJsString(errorToastEvent.consume() as String?)
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtShowErrorToastListener('$text')"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtErrorToastEvent('$text')"), null)
            }
        }
        if ((flags and 0x18400L) != 0L) {
            if (successToastEvent != null && !successToastEvent.handled) {
                val text = escapeJsString(successToastEvent.consume() as String?)
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtShowSuccessToastListener('$text')"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtSuccessToastEvent('$text')"), null)
            }
        }
        if ((flags and 0x18080L) != 0L) {
            if (vpnStartedEvent != null && !vpnStartedEvent.handled) {
                vpnStartedEvent.consume()
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtVpnStartedSuccessListener()"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtVpnStartedSuccessEvent()"), null)
            }
        }
        // vpnState is not a one-shot event, so its scripts run whenever its bits are set. Any pass
        // with 0x8000 or 0x10000 repeats the current value.
        if ((flags and 0x18002L) != 0L) {
            val state = escapeJsString(vpnState)
            webView.evaluateJavascript(WebViewAdapters.buildScript("dtVpnStateListener('$state')"), null)
            webView.evaluateJavascript(WebViewAdapters.buildScript("DtVpnStateEvent('$state')"), null)
        }
        if ((flags and 0x18008L) != 0L) {
            if (vpnStoppedEvent != null && !vpnStoppedEvent.handled) {
                vpnStoppedEvent.consume()
                webView.evaluateJavascript(WebViewAdapters.buildScript("dtVpnStoppedSuccessListener()"), null)
                webView.evaluateJavascript(WebViewAdapters.buildScript("DtVpnStoppedSuccessEvent()"), null)
            }
        }
        // Runs after all event scripts of the pass and hands configureWebView every view model
        // plus the layout string. The layout is null when the model, config or entry is missing.
        if (layoutChanged) {
            WebViewAdapters.configureWebView(
                webView,
                layout,
                connectionInfo,
                contentModel,
                appConfigModel,
                labels,
                account,
            )
        }
    }

    override fun onFieldChange(
        source: Any?,
        localFieldId: Int,
        fieldId: Int,
    ): Boolean =
        when (localFieldId) {
            // Slot n maps to bit 1 shl n, matching the slot numbers given to
            // updateLiveDataRegistration. For example, slot 8, the app config, sets 0x100.
            0 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x1L)
            1 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x2L)
            2 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x4L)
            3 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x8L)
            4 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x10L)
            5 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x20L)
            6 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x40L)
            7 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x80L)
            8 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x100L)
            9 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x200L)
            10 -> onChangeRegistration(source as LiveData<*>?, fieldId, 0x400L)
            else -> false
        }

    private fun escapeJsString(value: String?): String {
        // Kotlin's toString on a null String? gives the text null, so a missing value reaches the
        // script as the string 'null', not as a JavaScript null.
        val text = value.toString()
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                else ->
                    if (c < ' ' || c == '\u2028' || c == '\u2029' || c == '<' || c == '>') {
                        sb.append(String.format(Locale.ENGLISH, "\\u%04x", c.code))
                    } else {
                        sb.append(c)
                    }
            }
        }
        return sb.toString()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onChangeRegistration(
        data: LiveData<*>?,
        fieldId: Int,
        flag: Long,
    ): Boolean =
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            true
        } else {
            false
        }

    companion object {
        const val sNoId = 0

        /** The web page's layout inflated and bound through the mapper. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): VpnWebViewBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_webview, root, attachToRoot)
    }
}
