/*
 * Keeps one VPN connection's shared state in a process-wide object and takes it from a JSON config
 * to a running tunnel. start parses the config into a TunnelProfile and then either launches an
 * externally loaded engine through reflection or starts DtVpnService. connect builds a fresh
 * Session around that profile and the service held in serviceRef, stopping any previous session
 * and worker thread first. The profile, state, session and serviceRef fields are read and written
 * by every method, and updateNotification renders the foreground notification from state and the
 * profile's name. connect and updateNotification return early when serviceRef yields no live
 * service, so it must point to one before they can act.
 */
package com.velrifen.service

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import tasks.ProbeTask
import app.task.ProcessOutputTask
import compat.StorageHelper
import compat.NotificationChannelHelper
import logging.AlnolixLogger
import org.koin.java.KoinJavaComponent
import app.probe.ConnectionProbe
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quatanix.R
import com.solrotia.AlnolixCallback
import session.Session
import app.vpn.StateReceiver
import session.SessionCallback
import session.SessionListener
import session.SessionState
import session.ConnectionHook
import profiles.DirectProfile
import profiles.AlnolixProfile
import profiles.ProxyProfile
import profiles.SslProfile
import profiles.SslProxyProfile
import profiles.TunnelProfile
import vpn.network.VpnServiceBase
import app.alnolix.service.CallbackInvocationHandler
import app.alnolix.service.AlnolixReflection
import com.trilead.ssh2.Connection

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.core.graphics.drawable.IconCompat

import java.lang.ref.SoftReference
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Vector

object VpnServiceManager {
    /**
     * Set by each start call; stop clears it only in the external-engine branch, and connect reads
     * it to build the session.
     */
    var profile: TunnelProfile? = null
    /**
     * Created by the first updateNotification call that finds a live service and reused
     * afterwards, so the disconnect action is added only once.
     */
    var notificationBuilder: NotificationBuilder? = null
    /**
     * Session from the latest connect; the next connect marks it STOPPED and hands it to a
     * separate thread before replacing it.
     */
    var session: Session? = null
    /**
     * A soft reference lets the service be collected under memory pressure, so readers call get()
     * and handle null.
     */
    var serviceRef: SoftReference<VpnServiceBase>? = null
    var vpnThread: Thread? = null
    /**
     * Looked up from Koin on every access rather than cached in a field.
     */
    val logger: AlnolixLogger get() = KoinJavaComponent.get(AlnolixLogger::class.java)
    val pinger = ConnectionProbe()
    /**
     * updateNotification has labels only for CONNECTED, DISCONNECTED, AUTH_ERROR and CONNECTING;
     * any other value finds no entry in its map.
     */
    var state: String = "DISCONNECTED"
    /**
     * Registered on the service by the first connect that finds a live service, then kept for
     * later calls.
     */
    var stateReceiver: StateReceiver? = null
    var autoReconnect: Boolean = true
    var isRunning = false

    /** Told of the external engine's errors: they are logged and the state goes back to DISCONNECTED. */
    var errorListener: AlnolixCallback = object : AlnolixCallback {
        override fun onSuccess() {}

        override fun onError(error: String) {
            logger.log("LBL_ERROR", error)
            state = "DISCONNECTED"
            isRunning = false
        }
    }

    /** Disconnects: the service shuts the tunnel down, or the external engine is stopped. */
    fun stop() {
        // The cast throws ClassCastException if the referenced service is not a DtVpnService.
        val service = serviceRef?.get() as DtVpnService?
        if (service != null) {
            service.shutdown()
        } else if (profile is AlnolixProfile) {
            // A null receiver works here only because the reflected stop method is invoked as a
            // static method.
            AlnolixReflection.stopMethod.invoke(null)
            state = "DISCONNECTED"
            isRunning = false
            profile = null
        }
    }

    /**
     * Stores a new profile and launches the path for its mode, but never calls connect itself. Any
     * exception while the profile is built, including the unknown-mode throw, leaves the previous
     * profile in place, because the assignment happens only after the when expression finishes.
     */
    fun start(context: Context, config: String) {
        val parsedProfile = Gson()
            .fromJson(config, JsonObject::class.java)
        // Expected shape, for example {"config": {...}, "cdns": [...], "ping": true}, with the
        // mode and its sections nested under config.
        val configNode = parsedProfile.member("config").asJsonObject
        val cdnsArray = parsedProfile.member("cdns").asJsonArray
        // The boolean under "ping" is passed to every profile as cdns. The "cdns" array is passed
        // separately as hosts, except in the ALNOLIX profile, which takes no hosts.
        val ping = parsedProfile.member("ping").asBoolean
        // These four sections are read before the mode is checked, so every mode's config must
        // carry auth, dns_server, server and config_payload as JSON objects, even where a profile
        // uses none of their fields.
        val authNode = configNode.member("auth").asJsonObject
        val dnsNode = configNode.member("dns_server").asJsonObject
        val serverNode = configNode.member("server").asJsonObject
        val mode = configNode.member("mode").asString
        val payloadNode = configNode.member("config_payload").asJsonObject
        // Example: mode "SSL_PROXY" reads the server, auth, dns and udp_ports fields shared by all
        // modes, plus sni, tls_version, payload and the proxy host and port.
        profile = when (mode) {
            "SSH_DIRECT" -> DirectProfile(
                name = JsonFields.readString(configNode, "name", "getAsString(...)"),
                host = JsonFields.readString(serverNode, "host", "getAsString(...)"),
                port = serverNode.member("port").asInt,
                username = JsonFields.readString(authNode, "username", "getAsString(...)"),
                password = JsonFields.readString(authNode, "password", "getAsString(...)"),
                dns1 = JsonFields.readString(dnsNode, "dns1", "getAsString(...)"),
                dns2 = JsonFields.readString(dnsNode, "dns2", "getAsString(...)"),
                cdns = ping,
                hosts = JsonFields.hosts(cdnsArray),
                ports = JsonFields.ports(
                    configNode.member("udp_ports").asJsonArray
                ),
                payload = JsonFields.readString(payloadNode, "payload", "getAsString(...)")
            )

            "SSH_PROXY" -> {
                // The proxy section is read only in the two proxy modes, so other modes may omit
                // it.
                val proxyNode = configNode.member("proxy").asJsonObject
                ProxyProfile(
                    name = JsonFields.readString(configNode, "name", "getAsString(...)"),
                    host = JsonFields.readString(serverNode, "host", "getAsString(...)"),
                    port = serverNode.member("port").asInt,
                    username = JsonFields.readString(authNode, "username", "getAsString(...)"),
                    password = JsonFields.readString(authNode, "password", "getAsString(...)"),
                    dns1 = JsonFields.readString(dnsNode, "dns1", "getAsString(...)"),
                    dns2 = JsonFields.readString(dnsNode, "dns2", "getAsString(...)"),
                    cdns = ping,
                    hosts = JsonFields.hosts(cdnsArray),
                    ports = JsonFields.ports(
                        configNode.member("udp_ports").asJsonArray
                    ),
                    payload = JsonFields.readString(payloadNode, "payload", "getAsString(...)"),
                    proxyHost = JsonFields.readString(proxyNode, "host", "getAsString(...)"),
                    proxyPort = proxyNode.member("port").asInt
                )
            }

            "SSL_DIRECT" -> SslProfile(
                name = JsonFields.readString(configNode, "name", "getAsString(...)"),
                host = JsonFields.readString(serverNode, "host", "getAsString(...)"),
                port = serverNode.member("port").asInt,
                username = JsonFields.readString(authNode, "username", "getAsString(...)"),
                password = JsonFields.readString(authNode, "password", "getAsString(...)"),
                dns1 = JsonFields.readString(dnsNode, "dns1", "getAsString(...)"),
                dns2 = JsonFields.readString(dnsNode, "dns2", "getAsString(...)"),
                cdns = ping,
                hosts = JsonFields.hosts(cdnsArray),
                ports = JsonFields.ports(
                    configNode.member("udp_ports").asJsonArray
                ),
                sni = JsonFields.readString(payloadNode, "sni", "getAsString(...)"),
                tlsVersion = JsonFields.readString(configNode, "tls_version", "getAsString(...)")
            )

            "SSL_PROXY" -> {
                val proxyNode = configNode.member("proxy").asJsonObject
                SslProxyProfile(
                    name = JsonFields.readString(configNode, "name", "getAsString(...)"),
                    host = JsonFields.readString(serverNode, "host", "getAsString(...)"),
                    port = serverNode.member("port").asInt,
                    username = JsonFields.readString(authNode, "username", "getAsString(...)"),
                    password = JsonFields.readString(authNode, "password", "getAsString(...)"),
                    dns1 = JsonFields.readString(dnsNode, "dns1", "getAsString(...)"),
                    dns2 = JsonFields.readString(dnsNode, "dns2", "getAsString(...)"),
                    cdns = ping,
                    hosts = JsonFields.hosts(cdnsArray),
                    ports = JsonFields.ports(
                        configNode.member("udp_ports").asJsonArray
                    ),
                    sni = JsonFields.readString(payloadNode, "sni", "getAsString(...)"),
                    tlsVersion = JsonFields.readString(configNode, "tls_version", "getAsString(...)"),
                    proxyHost = JsonFields.readString(proxyNode, "host", "getAsString(...)"),
                    proxyPort = proxyNode.member("port").asInt,
                    payload = JsonFields.readString(payloadNode, "payload", "getAsString(...)")
                )
            }

            "SSH_ALNOLIX" -> AlnolixProfile(
                name = JsonFields.readString(configNode, "name", "getAsString(...)"),
                host = JsonFields.readString(serverNode, "host", "getAsString(...)"),
                port = serverNode.member("port").asInt,
                username = JsonFields.readString(authNode, "username", "getAsString(...)"),
                password = JsonFields.readString(authNode, "password", "getAsString(...)"),
                dns1 = JsonFields.readString(dnsNode, "dns1", "getAsString(...)"),
                dns2 = JsonFields.readString(dnsNode, "dns2", "getAsString(...)"),
                cdns = ping,
                ports = JsonFields.ports(
                    configNode.member("udp_ports").asJsonArray
                )
            )

            else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
        // The ALNOLIX mode does not go through DtVpnService. The raw config string is handed to a
        // separately loaded service, and the parsed profile is only used for this branch decision.
        if (profile is AlnolixProfile) {
            val taskHandle = ProcessOutputTask(context, 6)
            // A bound reference to the listener assigned at this moment, so reflection failures
            // get the same handling as engine errors: logged, with state reset to DISCONNECTED.
            val errorLogger: (String) -> Unit = errorListener::onError
            // The ALNOLIX service is started reflectively and reports back through a proxied callback
            val callbackProxy = Proxy.newProxyInstance(
                AlnolixReflection.callbackType.classLoader,
                arrayOf(AlnolixReflection.callbackType),
                CallbackInvocationHandler(taskHandle, errorLogger)
            )
            // Only exceptions from the invocation itself are caught; they are logged, state is
            // reset, and start returns normally.
            try {
                AlnolixReflection.startMethod.invoke(
                    null,
                    context,
                    config,
                    callbackProxy
                )
            } catch (reflectionError: Exception) {
                errorLogger("Erro ao iniciar servi\u00e7o: ${reflectionError.message}")
                reflectionError.printStackTrace()
            }
        } else {
            val serviceIntent = Intent(context, DtVpnService::class.java)
            // From API 26 a service started from the background must go through
            // startForegroundService and then call startForeground; here that call is made in
            // updateNotification.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannelHelper.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        }
    }

    /**
     * Replaces any existing session with a new one for the current profile and starts a worker
     * thread. If the service reference is empty, it returns before changing anything.
     */
    fun connect() {
        val vpnBase = serviceRef?.get() ?: return
        // The receiver is registered once and reused, so repeated connects do not register
        // duplicates.
        if (stateReceiver == null) {
            stateReceiver = StateReceiver(serviceRef!!)
            val stateFilter = IntentFilter("DT_ACTION_SERVICE")
            // From API 34, receivers registered at runtime must declare whether they are exported;
            // NOT_EXPORTED keeps other apps from delivering DT_ACTION_SERVICE.
            if (Build.VERSION.SDK_INT >= 34) {
                StorageHelper.registerReceiver(
                    vpnBase as DtVpnService,
                    stateReceiver,
                    stateFilter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
            } else {
                (vpnBase as DtVpnService).registerReceiver(stateReceiver, stateFilter)
            }
        }
        // This is set before the profile check, so with no profile connect returns with state
        // CONNECTING and the old session already marked STOPPED.
        state = "CONNECTING"
        updateNotification()
        val activeSession = session
        if (activeSession != null) {
            // Marked STOPPED first, then handed to its own thread, so this call does not wait for
            // it.
            activeSession.state = SessionState.STOPPED
            val cleanupTask = ProbeTask(activeSession, 9)
            Thread(cleanupTask).start()
        }
        val populatedSession = profile?.let { connectionProfile ->
            Session().apply {
                service = vpnBase
                this.logger = VpnServiceManager.logger
                this.profile = connectionProfile
                val probe = connectionProfile.createProbe()
                this.probe = probe
                // Only constructed here with the profile's host and port; nothing in this block
                // opens the connection.
                val sshConnection = Connection(connectionProfile.host, connectionProfile.port)
                connection = sshConnection
                state = SessionState.STOPPED
                // Each probe listener gets its own SessionListener bound to this new session.
                probe.startListener = SessionListener(this)
                probe.stopListener = SessionListener(this)
                val callback = SessionCallback(this)
                // Register the callback as a monitor of the connection
                sshConnection.addConnectionMonitor(callback)
                startHook = ConnectionHook(1)
                stopHook = ConnectionHook(2)
            }
        } ?: return
        // The new session is stored before the old tunnel and worker are stopped, so code reading
        // session during that shutdown already sees the new one.
        session = populatedSession
        // Reads serviceRef again instead of using vpnBase, so the tunnel is skipped if the
        // reference was cleared in the meantime.
        serviceRef?.get()?.let { resolvedService ->
            (resolvedService as DtVpnService).stopTunnel()
        }
        // Interrupting only signals the old thread; connect does not wait for it to end before
        // starting the new worker.
        vpnThread?.interrupt()
        pinger.stop()
        // The worker is given the service rather than the session, and vpnThread keeps it so the
        // next connect can interrupt it.
        val workerTask = ProbeTask(vpnBase, 11)
        val workerThread = Thread(workerTask)
        workerThread.start()
        vpnThread = workerThread
    }

    /**
     * Builds or refreshes the notification from state and the profile's name, then posts it
     * through startForeground and notify under the same id.
     */
    fun updateNotification() {
        val vpnBase = serviceRef?.get() as DtVpnService? ?: return
        // Stays empty below API 26, where notification channels do not exist.
        var notificationChannelId = ""
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationChannel = NotificationChannelHelper.createChannel()
            NotificationChannelHelper.configureChannel(notificationChannel)
            NotificationChannelHelper.finalizeChannel(notificationChannel)
            val notificationManagerService =
                (serviceRef?.get() as DtVpnService?)?.getSystemService("notification")
            (notificationManagerService as NotificationManager)
                .createNotificationChannel(notificationChannel)
            notificationChannelId = "QUATANIX_ID"
        }
        // The builder and its disconnect action are created once. Each call sets the title from the
        // current profile's name, and the intent, text, icon and time.
        if (notificationBuilder == null) {
            // FLAG_ONLY_ALERT_ONCE keeps later updates of the same notification from sounding or
            // vibrating again.
            notificationBuilder = NotificationBuilder(vpnBase, notificationChannelId).apply {
                setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
            }
            // FLAG_CANCEL_CURRENT below replaces any earlier PendingIntent for the
            // STOP_VPN_SERVICE action, and FLAG_IMMUTABLE is required from API 31.
            val actionContext = serviceRef?.get() as DtVpnService?
            val disconnectPendingIntent = PendingIntent.getService(
                actionContext,
                0,
                Intent(
                    actionContext,
                    DtVpnService::class.java,
                ).setAction("STOP_VPN_SERVICE"),
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val disconnectLabel = actionContext?.getString(R.string.lbl_disconnect)
            val disconnectIcon = IconCompat.createWithResource(vpnBase, R.drawable.disconnect)
            val extras = Bundle()
            val label = NotificationBuilder.limitCharSequenceLength(disconnectLabel)
            // Both lists are freshly created and empty, so the action is built with null for both
            // remote-input arrays.
            val visibleInputs = ArrayList<RemoteInput>()
            val hiddenInputs = ArrayList<RemoteInput>()
            val action = NotificationAction(
                disconnectIcon,
                label,
                disconnectPendingIntent,
                extras,
                if (visibleInputs.isEmpty()) {
                    null
                } else {
                    visibleInputs.toTypedArray()
                },
                if (hiddenInputs.isEmpty()) {
                    null
                } else {
                    hiddenInputs.toTypedArray()
                },
                true,
                true,
            )
            notificationBuilder?.actions?.add(action)
            notificationBuilder?.let { builder -> builder.priority = NotificationCompat.PRIORITY_HIGH }
        }
        notificationBuilder?.contentTitle = NotificationBuilder.limitCharSequenceLength(profile?.name)
        // Opens MainActivity by class name; NEW_TASK is needed when starting an activity from a
        // service, and CLEAR_TASK replaces any existing task.
        val activityIntent = Intent().apply {
            setClassName(vpnBase, "com.quatanix.presentation.ui.MainActivity")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        notificationBuilder?.contentIntent = PendingIntent.getActivity(
            vpnBase,
            0,
            activityIntent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        // Example: with state CONNECTING, the text is CONECTANDO..., the icon is ic_qs_off and no
        // chronometer is shown; only CONNECTED switches both on.
        val isConnected = state == "CONNECTED"
        notificationBuilder?.let { builder ->
            builder.contentText = NotificationBuilder.limitCharSequenceLength(
                HashMap<String, String>().run {
                    // Display labels for each state value; the map is rebuilt on every call.
                    put("CONNECTED", "CONECTADO")
                    put("DISCONNECTED", "DESCONECTADO")
                    put("AUTH_ERROR", "FALHA NA AUTENTICA\u00c7\u00c3O")
                    put("CONNECTING", "CONECTANDO...")
                    get(state)
                },
            )
        }
        // Only CONNECTED shows the on icon, so AUTH_ERROR and CONNECTING look the same as
        // DISCONNECTED.
        notificationBuilder?.let { builder ->
            builder.notification.icon = if (isConnected) {
                R.drawable.ic_qs_on
            } else {
                R.drawable.ic_qs_off
            }
            builder.usesChronometer = isConnected
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
        }
        // The chronometer counts from this timestamp, so each update restarts it from zero.
        notificationBuilder?.let { builder ->
            builder.notification.`when` = System.currentTimeMillis()
        }
        notificationBuilder?.let { builder ->
            builder.build()
        }?.let { foregroundNotification ->
            val notificationManagerService =
                vpnBase.getSystemService("notification")
            val notificationManager = notificationManagerService as NotificationManager
            // Called on every update, which satisfies the foreground requirement that follows
            // startForegroundService on API 26 and later.
            vpnBase.startForeground(1663, foregroundNotification)
            // The notification is built a second time and posted with the same id, so it replaces
            // the foreground one rather than adding another.
            notificationBuilder?.let { builder ->
                builder.build()
            }?.let { updatedNotification ->
                notificationManager.notify(1663, updatedNotification)
            }
        }
    }
}
