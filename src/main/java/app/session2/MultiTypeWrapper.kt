/*
 * Wraps one target object and acts as whichever callback or helper the given kind selects, casting
 * target on each call to the type that role needs. Most methods assume target was built for their
 * role; calling one on a wrapper of another kind fails with ClassCastException. The constructors
 * pick the target and kind: consent origins live in an EnumMap, start/stop tokens in a
 * LinkedHashMap, and the session methods read a SessionTracker. requestAccountInfo retries a
 * remote request and parses its JSON, and checkUser wraps it with a user-facing error.
 */
package app.session2

import app.tunnel.CheckUserResult
import analytics.AnalyticsBridge
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import assembly.ComponentBundle
import assembly.ComponentOption
import callbacks.ValueFunction
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import config.ConfigValue
import crash.CrashReportController
import defaults.HostRegistry
import events.EventSink
import factory.BundleFactory
import fragments.FragmentHost
import fragments.FragmentHostManager
import inject.ContextHolder
import inject.ValueProvider
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import libs.glide.ExperimentsBuilder
import measurement.ConsentOrigin
import measurement.ConsentType
import measurement.MeasurementApp
import measurement.MeasurementService
import measurement.SessionTracker
import menu.CascadePopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuTree
import menu.QueuedRunnable
import menu.ShownMenu
import menu.SubMenuTree
import model.ComponentExtra
import model.SettingsHolder
import parts.Component
import recaptcha.RecaptchaTask
import registry.BindingKey
import registry.RegistrySource
import app.wrapper.WrapperConfig
import remote.TokenRequest
import sessions.ContextProducer
import sessions.FallbackData
import settings.AppSettings
import store.StoreFactory
import telemetry.TelemetryGmsClient
import telemetry.TelemetryServiceProxy
import text.TextViewHelper
import widget.ComponentSlots
import widget.Holder
import widget.MenuHoverListener
import widget.PopupCallback
import widget.PopupListener

/**
 * Reúne várias implementações pequenas numa só classe; [kind] indica o papel
 * que a instância cumpre e [target] guarda o objeto usado nesse papel.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeWrapper(@JvmField var target: Any?, @JvmField val kind: Int) : ValueProvider<Any?>,
    Continuation<String, Any?>, EventSink, SuccessContinuation<AppSettings?, Void?>, OnCompleteListener<Any?>,
    RemoteCall<TelemetryGmsClient, TaskCompletionSource<Void?>>, ActivityResultCallback<Any?>, MenuHoverListener, PopupListener, BundleFactory,
    PopupCallback, MenuCallback {

    companion object {
        @JvmField
        @Volatile
        var instance: MultiTypeWrapper? = null
    }

    /**
     * Copies the given map into a new EnumMap, so later putStatus or setConsentSource calls on
     * this wrapper leave the caller's map unchanged.
     */
    constructor(map: EnumMap<ConsentType, ConsentOrigin>) : this(
        EnumMap<ConsentType, ConsentOrigin>(ConsentType::class.java).apply { putAll(map) },
        20
    )

    /**
     * Keeps a read-only copy of the builder's experiments, so later changes to the builder do not
     * show through this wrapper.
     */
    constructor(builder: ExperimentsBuilder) : this(Collections.unmodifiableMap(HashMap(builder.experiments)), 16)

    /**
     * Chooses an empty default target by kind: the LinkedHashMap (10) backs the token methods and
     * the EnumMap (20) backs the consent methods; any kind not listed gets a HashSet.
     */
    constructor(kind: Int) : this(when (kind) {
        2 -> null
        10 -> LinkedHashMap<Any?, Any?>()
        12 -> AtomicInteger(0)
        14 -> AtomicReference<Any?>(null)
        20 -> EnumMap<ConsentType, ConsentOrigin>(ConsentType::class.java)
        else -> HashSet<Any?>()
    }, kind)

    /**
     * Only app is kept as the target; the service argument is not stored.
     */
    constructor(service: MeasurementService?, app: MeasurementApp) : this(app, 22)

    constructor(function: ValueFunction) : this(function, 13)

    constructor(view: TextView) : this(TextViewHelper(view), 15)

    /**
     * Fills the bundle from slots one to six and slot ten; any slot holding another type throws
     * ClassCastException.
     */
    override fun create(): ComponentBundle {
        val slots = target as ComponentSlots
        return ComponentBundle(
            slots.first as Component,
            slots.second as Component,
            slots.third as Component,
            slots.fourth as Component,
            slots.fifth as ComponentOption,
            slots.sixth as ComponentOption,
            slots.tenth as ComponentExtra
        )
    }

    override fun onOpenSubMenu(menu: MenuTree?): Boolean {
        val holder = target as Holder
        // The holder's own menu is not treated as a submenu to open, so false is returned without
        // asking the callback.
        if (menu === holder.menu) {
            return false
        }
        (menu as SubMenuTree).item.javaClass
        val callback = holder.callback
        // With no callback set, the submenu is reported as not handled.
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun onCloseMenu(menu: MenuTree?, allMenusAreClosing: Boolean) {
        // Closing a submenu closes the whole chain from its root menu before the callback is told.
        if (menu is SubMenuTree) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as Holder).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun recordEvent(bundle: Bundle?) {
        (target as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    override fun onItemHoverEnter(menu: MenuTree?, item: MenuEntry?) {
        val popup = target as CascadePopup
        val handler = popup.handler
        // Clears every pending hover action, including those posted for other menus, so only the
        // newest hover can fire.
        handler.removeCallbacksAndMessages(null)

        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var index = 0
        // Linear search for the hovered menu among the shown menus; index ends as -1 when the
        // search reaches the end.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        if (index == -1) { // Não está em nossa lista
            return
        }
        index++
        // Pegar o próximo de nossa lista, se houver
        val next: ShownMenu? = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null

        // Delays the action by 200 ms and uses menu as the token, so onItemHoverExit can cancel it
        // with removeCallbacksAndMessages(menu) if the pointer leaves first.
        handler.postAtTime(
            QueuedRunnable(this, next, item, menu, 9),
            menu, // Expedição para remover e executar é a mesma
            SystemClock.uptimeMillis() + 200L
        )
    }

    override fun then(settings: AppSettings?): Task<Void?> {
        val holder = target as SettingsHolder
        // Without settings no cached reports are sent, but the returned task still succeeds so the
        // chain goes on.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = holder.controller as CrashReportController
        // prepare must run before reports are sent; they are sent on the worker's executor, and
        // trySetResult does not throw if unsentReportsHandled is already complete.
        CrashReportController.prepare(controller)
        controller.reporter.sendReports(controller.worker.executor, null)
        controller.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun onItemHoverExit(menu: MenuTree?, item: MenuItem?) {
        (target as CascadePopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun get(): Any? {
        val appContext = (target as ContextHolder).value as Context
        // Each call builds a new store and a new wrapper, using the application context held by
        // the target.
        return StoreFactory.create(MultiTypeWrapper(FallbackData.instance), ContextProducer(appContext, 0))
    }

    override fun onActivityResult(result: Any?) {
        val outcome = result as ActivityResult
        val manager = target as FragmentHostManager
        // Pending launches are matched to results first in, first out, so each result goes to the
        // oldest launch still waiting.
        val launch = manager.pendingLaunches.pollFirst()
        if (launch == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = launch.who
        val requestCode = launch.requestCode
        val fragment = manager.store.findActive(who) // Saber se existe
        // A fragment that is no longer active gets no result; the result is logged and dropped.
        if (fragment == null) {
            Log.w(
                "FragmentManager",
                "Intent Sender result delivered for unknown Fragment $who"
            )
            return
        }
        fragment.deliverResult(requestCode, outcome.resultCode, outcome.data)
    }

    fun checkUser(url: String, username: String, deviceId: String?): CheckUserResult {
        try {
            // A null deviceId is written into the URL as the text "null".
            return requestAccountInfo(url + "/check/" + username + "?deviceId=" + deviceId)
        } catch (e: Exception) {
            // Any failure, including the last retry in requestAccountInfo, becomes this
            // user-facing message; the original exception is not attached as the cause.
            throw RuntimeException("N\u00e3o conseguimos carregar os dados. O problema parece estar relacionado \u00e0 URL ou ao servidor informado, e n\u00e3o ao aplicativo. Por favor, verifique suas configura\u00e7\u00f5es e tente novamente.")
        }
    }

    override fun accept(client: TelemetryGmsClient, source: TaskCompletionSource<Void?>) {
        val service = client.getService() as TelemetryServiceProxy
        val data = target as TelemetryData
        val parcel = service.newCallParcel()
        // Writes the telemetry data into the call parcel before the transaction with code 1 is
        // sent.
        zac.zac(parcel, data)
        service.transactOneWay(1, parcel)
        // The task completes as soon as transactOneWay returns, without waiting for a reply.
        source.setResult(null)
    }

    override fun then(task: Task<String>): Any? {
        val recaptcha = target as RecaptchaTask
        // A failed token task does not stop the chain: it is logged and the call goes on with the
        // fixed token string; checkNotNull throws if a failed task has no exception.
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception?.message +
                        "\n\n Failing open with a fake token."
            )
            return recaptcha.continueWithToken("NO_RECAPTCHA")
        }
        return recaptcha.continueWithToken(task.result)
    }

    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    fun putStatus(type: ConsentType, origin: ConsentOrigin) {
        (target as EnumMap<ConsentType, ConsentOrigin>).put(type, origin)
    }

    override fun toString(): String {
        when (kind) {
            20 -> {
                // Builds "1" followed by one origin code per ConsentType in declaration order;
                // example: with three types and only the second set to TCF, the result is "1",
                // UNSET's code, TCF's code and UNSET's code.
                val stringBuilder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var origin: ConsentOrigin? = (target as EnumMap<ConsentType, ConsentOrigin>)[type]
                    if (origin == null) {
                        origin = ConsentOrigin.UNSET
                    }
                    stringBuilder.append(origin.code)
                }
                return stringBuilder.toString()
            }
        }
        // Kinds other than 20 use the default toString.
        return super.toString()
    }

    fun findDestination(id: Int): ConfigValue {
        // One snapshot is read, so handlers, bindings and entries come from the same state.
        val snapshot = (target as RegistrySource).snapshot()
        val handlers = snapshot.handlers
        val bindings = snapshot.bindings
        val entry = snapshot.entries.get(id)
        val result: ConfigValue
        // An overridden entry derives a new value from the shared registry; otherwise the shared
        // registry itself is returned.
        if (entry != null && entry.overridden) {
            result = HostRegistry.shared.derive(entry.value)
        } else {
            result = HostRegistry.shared
            if (bindings.containsKey(id)) {
                for (key in bindings.get(id) as List<BindingKey>) {
                    if (handlers.containsKey(key)) {
                        handlers.get(key)!!.javaClass
                        throw ClassCastException()
                    }
                }
            }
        }
        return result
    }

    fun notifyManager() {
        (target as FragmentHost).manager.notifyStateChanged()
    }

    fun get(id: WorkGenerationalId): StartStopToken? {
        // Removes the token as it returns it, so a second call with the same id returns null.
        return (target as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
    }

    fun removeForSpec(workSpecId: String): List<StartStopToken> {
        val tokens = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        // Matches are collected first and removed afterwards, because removing from the map while
        // iterating it would throw ConcurrentModificationException.
        val matching = LinkedHashMap<WorkGenerationalId, StartStopToken>()
        for ((key, value) in tokens) {
            if (key.workSpecId == workSpecId) {
                matching[key] = value
            }
        }
        for (key in matching.keys) {
            tokens.remove(key)
        }
        // Tokens come back in insertion order; no match gives an empty list.
        return matching.values.toList()
    }

    @Throws(InterruptedException::class)
    fun requestAccountInfo(url: String): CheckUserResult {
        val client = target as WrapperConfig
        var attempt = 0
        // Clears any earlier cancel, so a cancel made before this request does not stop it.
        client.cancelled = false
        val request = TokenRequest(0, client, url)
        var delay = 300L
        var body: Any? = null
        // Até nove falhas são toleradas, com espera dobrada; a décima tentativa propaga a exceção
        while (true) {
            // Attempts 0 to 8 are caught, with sleeps of 300, 600, ... 76800 ms (153300 ms in
            // total); the tenth call, made when attempt reaches 9, is outside the try, so its
            // exception propagates.
            if (attempt >= 9) {
                body = request.invoke()
                break
            }
            try {
                body = request.invoke()
                break
            } catch (e: Exception) {
                // Thread.sleep throws InterruptedException if the thread is interrupted while
                // waiting between attempts.
                Thread.sleep(delay)
                delay *= 2L
                attempt++
            }
        }
        val json = JsonParser.parseString(body as String).asJsonObject
        // username is required: a missing field makes get return null and the call throw.
        val username = json.get("username").asString

        var dateValue: JsonElement? = json.get("expiration_date")
        // A JSON null and a missing field both fall back to the default: "null" for the date and
        // -1 for the numbers.
        if (dateValue is JsonNull) {
            dateValue = null
        }
        val expirationDate = dateValue?.asString ?: "null"

        var daysValue: JsonElement? = json.get("expiration_days")
        if (daysValue is JsonNull) {
            daysValue = null
        }
        val expirationDays = daysValue?.asInt ?: -1

        var countValue: JsonElement? = json.get("count_connections")
        if (countValue is JsonNull) {
            countValue = null
        }
        val connections = countValue?.asInt ?: -1

        var limitValue: JsonElement? = json.get("limit_connections")
        if (limitValue is JsonNull) {
            limitValue = null
        }
        val limit = limitValue?.asInt ?: -1

        // Arguments go in the order username, connections, limit, expiration date, expiration
        // days.
        return CheckUserResult(username, connections, limit, expirationDate, expirationDays)
    }

    fun cancelCall() = cancel()

    fun cancel() {
        val client = target as WrapperConfig
        // The flag is set before the in-flight call, if any, is cancelled.
        client.cancelled = true
        client.call?.cancel()
    }

    fun getOrCreate(id: WorkGenerationalId): StartStopToken {
        val tokens = target as LinkedHashMap<WorkGenerationalId, StartStopToken>
        var token = tokens.get(id)
        // Keeps one token per id, so repeated calls with the same id return the same instance.
        if (token == null) {
            token = StartStopToken(id)
            tokens.put(id, token)
        }
        return token
    }

    fun resumeSession(timestamp: Long) {
        val tracker = target as SessionTracker
        // Must run on the worker thread after initialization; both checks come before any prefs
        // are read.
        tracker.assertOnWorker()
        tracker.assertInitialized()
        val app = tracker.app as MeasurementApp
        val prefs = app.prefs
        MeasurementApp.checkPrefs(prefs)
        // The timeout is checked before lastActivity is updated, so the gap is measured from the
        // previous activity.
        if (prefs.isSessionTimedOut(timestamp)) {
            MeasurementApp.checkPrefs(prefs)
            prefs.startNewSession.set(true)
            // A timed-out session also resets storage before the new session is flagged.
            app.storage().reset()
        }
        MeasurementApp.checkPrefs(prefs)
        prefs.lastActivity.set(timestamp)
        // The flag may have been set by this call or earlier, for example by
        // checkForegroundSession when the app was not in the foreground.
        if (prefs.startNewSession.get()) {
            startSession(timestamp)
        }
    }

    fun startSession(timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.assertOnWorker()
        val app = tracker.app as MeasurementApp
        // When the app is disabled nothing is recorded, and lastActivity and the flag stay as they
        // were.
        if (app.isEnabled()) {
            val prefs = app.prefs
            MeasurementApp.checkPrefs(prefs)
            prefs.lastActivity.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = app.log
            MeasurementApp.checkLog(log)
            log.debug.logValue(elapsedRealtime, "Session started, time")
            // O identificador da sessão é o instante de início em segundos
            val sessionId = timestamp / 1000L
            val events = app.events
            MeasurementApp.checkEvents(events)
            events.setProperty(timestamp, sessionId, "auto", "_sid")
            MeasurementApp.checkPrefs(prefs)
            prefs.sessionId.set(sessionId)
            // Clearing the flag stops resumeSession from starting the same session again.
            prefs.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            MeasurementApp.checkEvents(events)
            events.logEvent("auto", "_s", bundle, timestamp)
            val referrer = prefs.referrer.get()
            // TextUtils.isEmpty is true for null and for empty strings, so the "_ssr" event is
            // logged only when a referrer is stored.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                MeasurementApp.checkEvents(events)
                events.logEvent("auto", "_ssr", referrerBundle, timestamp)
            }
        }
    }

    fun checkForegroundSession() {
        val tracker = target as SessionTracker
        tracker.assertOnWorker()
        val app = tracker.app as MeasurementApp
        val prefs = app.prefs
        MeasurementApp.checkPrefs(prefs)
        // Uses the current wall-clock time instead of a given timestamp.
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            val currentPrefs = app.prefs
            MeasurementApp.checkPrefs(currentPrefs)
            currentPrefs.startNewSession.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // Outside the foreground only the flag is set, and the session starts on the next
            // resumeSession.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val log = app.log
                MeasurementApp.checkLog(log)
                log.debug.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun isLoggable(): Boolean {
        val log = (target as MeasurementApp).log
        MeasurementApp.checkLog(log)
        // True only when the log's tag is loggable at DEBUG level.
        return Log.isLoggable(log.tag(), Log.DEBUG)
    }

    fun setConsentSource(type: ConsentType, value: Int) {
        (target as EnumMap<ConsentType, ConsentOrigin>).put(type, when (value) {
            -30 -> ConsentOrigin.TCF
            -20 -> ConsentOrigin.API
            -10 -> ConsentOrigin.MANIFEST
            // Both 0 and -20 map to API.
            0 -> ConsentOrigin.API
            30 -> ConsentOrigin.INITIALIZATION
            else -> ConsentOrigin.UNSET
        })
    }
}
