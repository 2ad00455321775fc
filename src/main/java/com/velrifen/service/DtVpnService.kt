/*
 * An Android VPN service that builds the TUN interface, works out a route set by splitting
 * overlapping included and excluded prefixes, and starts an optional DNS forwarder plus a native
 * tun2socks process that sends TUN traffic to a local SOCKS port. startVpn stores the profile and
 * calls configureInterface, which fills routeTable and dnsServers; startVpn empties both
 * afterwards. configureInterface leaves the running pieces in tunnel, dnsForwarder and
 * tunDescriptor, and stopTunnel takes them down. On a stop intent or revocation, shutdown clears
 * the profile, stops the tunnel, resets VpnServiceManager and calls stopSelf; onDestroy then
 * removes the notification and releases the wake lock taken in onCreate.
 */
package com.velrifen.service

import addressing.IpNetwork
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.StrictMode
import app.alnolix.service.AlnolixReflection
import app.alnolix.service.IpPrefix
import app.alnolix.service.ProcessLogCollector
import app.alnolix.service.ProcessMonitor
import compat.ForegroundServiceCompat
import dns.DnsForwarder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.DnsttLogger
import app.message.ServiceMessage
import profiles.DnsttProfile
import profiles.VpnProfile
import routing.RouteTable
import session.SessionState
import tasks.ProbeTask
import tls.SuspendDelegate
import vpn.network.VpnServiceBase
import vpn.network.VpnNetworkCallback
import java.io.File
import java.lang.ref.SoftReference
import java.math.BigInteger
import java.net.Inet6Address
import java.net.InetAddress
import java.util.PriorityQueue
import java.util.TreeSet
import java.util.Vector

class DtVpnService : VpnService(), VpnServiceBase {
    /**
     * Holds the descriptor, process and coroutine scope of the running tun2socks bridge; it is
     * null when no tunnel is up.
     */
    var tunnel: SuspendDelegate? = null
    var dnsForwarder: DnsForwarder? = null
    var profile: VpnProfile? = null
    /**
     * The descriptor returned by establish(). stopTunnel closes it but does not reset it to null.
     */
    var tunDescriptor: ParcelFileDescriptor? = null
    /**
     * Collects the IPv4 DNS servers that configureInterface forwards. It is a copy of no one
     * else's list: startVpn clears it after each attempt.
     */
    val dnsServers = Vector<String>()
    val routeTable = RouteTable(1)
    lateinit var wakeLock: PowerManager.WakeLock
    /**
     * Looked up on every access, so it always points at the manager's current logger.
     */
    val logger get() = VpnServiceManager.logger

    /**
     * These are lazy because getSystemService needs the service's context, which is not yet
     * attached while fields are initialised.
     */
    val networkRequest by lazy { NetworkRequest.Builder().build() }
    val connectivityManager by lazy { getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    val networkCallback by lazy { VpnNetworkCallback(this) }

    /**
     * The order matters: running is set to false before the process is destroyed and the
     * descriptor closed, and the scope is cancelled last. The log collector and process monitor
     * launched in that scope stop only at the end.
     */
    fun stopTunnel() {
        tunnel?.apply {
            running = false
            process?.destroy()
            descriptor?.close()
            descriptor = null
            scope.cancel()
        }
        tunnel = null
        dnsForwarder?.running = false
        dnsForwarder = null
        // Exceptions from closing the TUN descriptor are only printed, so teardown always
        // finishes.
        try { tunDescriptor?.close() } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * profile must be set before configureInterface, which dereferences it with !!. Any exception
     * is logged and rethrown to the caller.
     */
    fun startVpn(profile: VpnProfile) {
        val routes = routeTable.routes
        val dns = dnsServers
        this.profile = profile
        logger.log("LBL_OPENING_INTERFACE_TUN")

        try {
            configureInterface()
        } catch (e: Exception) {
            logger.log("LBL_ERROR_INTERFACE_TUN")
            logger.log("LBL_ERROR", e.message ?: "Failed to create TUN interface")
            e.printStackTrace()
            throw e
        } finally {
            // Runs on success and on failure, so the next start begins with an empty route list
            // and DNS list. The forwarder received its own array copy, so clearing the list does
            // not affect it.
            routes.clear()
            dns.clear()
        }
    }

    /**
     * Builds and establishes the interface, then starts the bridge. It may perform DNS lookups
     * through InetAddress.getByName, which the permitAll thread policy set in onCreate allows on
     * any thread.
     */
    fun configureInterface() {
        val builder = Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundServiceCompat.configureBuilder(builder)
        }
        // The same address and length are reported in the LBL_LOCAL_IP_INFO log line below.
        builder.addAddress("172.16.0.1", 12)

        val host = profile!!.server().host
        val vpnRoutes = routeTable.routes
        // The boolean marks whether a prefix is routed into the tunnel. Only the default route
        // starts as true; the private ranges are false and get carved out of it.
        vpnRoutes.add(IpPrefix(IpNetwork("0.0.0.0", 0, 2), true))
        vpnRoutes.add(IpPrefix(IpNetwork("10.0.0.0", 8, 2), false))
        vpnRoutes.add(IpPrefix(IpNetwork("192.168.0.1", 16, 2), false))
        vpnRoutes.add(IpPrefix(IpNetwork("172.16.0.0", 12, 2), false))

        // A wildcard or loopback server adds no extra prefix.
        if (host != "0.0.0.0" && host != "127.0.0.1") {
            val ip = InetAddress.getByName(host)
            if (ip is Inet6Address) {
                vpnRoutes.add(IpPrefix(ip))
            } else {
                // An IPv4 server gets a /32 marked false, so the merge splits it out of the
                // included default route.
                vpnRoutes.add(IpPrefix(IpNetwork(ip.hostAddress!!, 32, 2), false))
            }
        }

        val excl = IpPrefix(IpNetwork("224.0.0.0", 3, 2), true)
        // The queue yields prefixes in IpPrefix's own ordering. Split halves are pushed back into
        // it until no included piece overlaps an excluded one.
        val current = PriorityQueue(vpnRoutes)
        val merged = TreeSet<IpPrefix>()
        // Split overlapping prefixes until included and excluded ranges no longer overlap
        var last: IpPrefix? = current.poll()
        while (last != null) {
            val lastIpV4 = last.isIpv4
            var lastPrefixLen = last.prefixLength
            val lastHost = last.isHost
            val next: IpPrefix? = current.poll()
            if (next == null) {
                merged.add(last)
            } else {
                val nextIpV4 = next.isIpv4
                val nextHost = next.isHost
                var nextPrefixLen = next.prefixLength
                // Overlap test: last's range reaches into next's range.
                if (last.getLastAddress()!! >= next.getFirstAddress()!!) {
                    // Example: an included /0 overlapping an excluded prefix becomes two /1
                    // halves. The lower half becomes last, the upper half is queued again, and the
                    // halving repeats until the pieces no longer overlap.
                    if (last.getFirstAddress()!! != next.getFirstAddress()!! || lastPrefixLen < nextPrefixLen) {
                        if (lastHost != nextHost) {
                            lastPrefixLen++
                            val left = IpPrefix(last.getFirstAddress()!!, lastPrefixLen, lastHost, lastIpV4)
                            val lowerPlus = left.getLastAddress()!! + BigInteger.ONE
                            val right = IpPrefix(lowerPlus, lastPrefixLen, lastHost, lastIpV4)
                            // The upper half is queued again only while its length differs from
                            // next's.
                            if (right.prefixLength != nextPrefixLen) {
                                current.add(right)
                            }
                            current.add(next)
                            last = left
                        }
                        // If the flags match, last absorbs next, which is simply dropped.
                        continue
                    }
                    // Here both prefixes start at the same address and last is no wider than next,
                    // so next is split instead while last is kept.
                    if (lastHost != nextHost) {
                        nextPrefixLen++
                        val left = IpPrefix(next.getFirstAddress()!!, nextPrefixLen, nextHost, nextIpV4)
                        val lowerPlus = left.getLastAddress()!! + BigInteger.ONE
                        val right = IpPrefix(lowerPlus, nextPrefixLen, nextHost, nextIpV4)
                        if (!current.contains(right)) {
                            current.add(right)
                        }
                        // Queued only if it does not end where last ends and is not already
                        // queued, which avoids duplicate entries.
                        if (left.getLastAddress()!! != last.getLastAddress()!! && !current.contains(left)) {
                            current.add(left)
                        }
                        continue
                    }
                } else {
                    // Disjoint from next, so last is final.
                    merged.add(last)
                }
            }
            // With equal starts and matching flags, last is dropped and the wider next takes its
            // place.
            last = next
        }

        val hostRoutes = Vector<IpPrefix>()
        for (prefix in merged) {
            if (prefix.isHost) {
                hostRoutes.add(prefix)
            }
        }

        for (prefix in hostRoutes) {
            try {
                val excludedFirst = excl.getFirstAddress()!!
                val excludedLast = excl.getLastAddress()!!
                val currentFirst = prefix.getFirstAddress()!!
                val currentLast = prefix.getLastAddress()!!
                // Together these two tests ask whether the prefix lies entirely within excl. Only
                // prefixes outside it, or straddling its edge, are added as routes.
                val inExcludedRange = !(excludedFirst > currentFirst)
                val inCurrentRange = !(excludedLast < currentLast)
                if (!inExcludedRange || !inCurrentRange) {
                    builder.addRoute(prefix.toIpv4String(), prefix.prefixLength)
                }
            } catch (e: IllegalArgumentException) {
                logger.log("LBL_ROUTES_INFO_EXCL", prefix.toIpv4String())
            }
        }

        var forwardingDns = false
        // Every DNS server is set on the interface, but only IPv4 ones turn on forwarding and are
        // collected for the forwarder.
        profile?.dns1?.let { dns ->
            if (dns != "0.0.0.0") {
                builder.addDnsServer(dns)
                if (InetAddress.getByName(dns) !is Inet6Address) {
                    forwardingDns = true
                    dnsServers.add(dns)
                    vpnRoutes.add(IpPrefix(IpNetwork(dns, 32, 2), true))
                }
            }
        }
        profile?.dns2?.let { dns ->
            if (dns != "0.0.0.0") {
                builder.addDnsServer(dns)
                if (InetAddress.getByName(dns) !is Inet6Address) {
                    forwardingDns = true
                    dnsServers.add(dns)
                    vpnRoutes.add(IpPrefix(IpNetwork(dns, 32, 2), true))
                }
            }
        }

        logger.log(if (forwardingDns) "LBL_DNS_FORWARDING_ENABLED" else "LBL_DNS_FORWARDING_DISABLED")
        logger.log("LBL_LOCAL_IP_INFO", "172.16.0.1", 12, 1500)

        if (dnsServers.isNotEmpty()) {
            logger.log("LBL_DNS_SERVER_INFO", dnsServers.joinToString(", "))
        }

        val inclRoutes = vpnRoutes.filter { it.isHost }
        logger.log("LBL_ROUTES_INFO_INCL", inclRoutes.joinToString(", "))
        val exclRoutes = vpnRoutes.filter { !it.isHost }
        // The server host is masked in the logged exclusions.
        logger.log("LBL_ROUTES_INFO_EXCL", exclRoutes.joinToString(", ").replace(host, "***", false))

        if (this.profile is DnsttProfile) {
            // Traffic from this app itself bypasses the VPN when a DnsttProfile is active.
            builder.addDisallowedApplication(applicationContext.packageName)
        }
        builder.setMtu(1500)
        builder.setSession(this.profile?.name ?: "QuataNix")

        // establish() returns null if the app is not prepared or has lost VPN permission; that
        // case is turned into an exception for startVpn.
        val establishedDescriptor = builder.establish() ?: throw IllegalStateException("Failed to establish VPN connection")
        tunDescriptor = establishedDescriptor

        // shutdown clears profile, so if it ran while the interface was being built, the new
        // tunnel is torn down at once.
        if (this.profile == null) {
            stopTunnel()
        } else {
            val socksAddr = "127.0.0.1:" + this.profile!!.socksPort.value.toInt()
            // A random entry from the profile's ports becomes the UDP gateway port.
            val udpgwPort = this.profile!!.ports.random().toInt()
            val udpgwAddr = "127.0.0.1:$udpgwPort"
            var dnsgwServer: String? = null
            if (forwardingDns) {
                dnsForwarder = DnsForwarder(this, dnsServers.toTypedArray())
                dnsForwarder!!.start()
                dnsgwServer = "172.16.0.1:5502"
            }

            val delegate = SuspendDelegate(this, establishedDescriptor, socksAddr, udpgwAddr, dnsgwServer, forwardingDns).apply {
                // The tunnel's error messages are routed into the service logger.
                errorHandler = { log -> this@DtVpnService.logger.log(log) }
            }
            tunnel = delegate

            val tunnelScope = delegate.scope
            val libPath = File(applicationInfo.nativeLibraryDir, "libtun2socks5.so").absolutePath
            val filesPath = File(applicationContext.filesDir, "sock_path").absolutePath
            val command = arrayOf(
                libPath, "--netif-ipaddr", "172.16.0.2", "--netif-netmask", "255.255.255.0",
                "--socks-server-addr", socksAddr, "--tunmtu", "1500", "--sock", filesPath, "--loglevel", "3"
            )
            val processCommand = arrayListOf(*command)
            // Optional flags are appended after the fixed arguments, each paired with its value.
            if (forwardingDns) {
                processCommand.add("--udpgw-transparent-dns")
            }
            processCommand.add("--udpgw-remote-server-addr")
            processCommand.add(udpgwAddr)
            if (dnsgwServer != null) {
                processCommand.add("--dnsgw")
                processCommand.add(dnsgwServer)
            }

            try {
                // stderr is merged into stdout, so one collector reads all of the native process's
                // output.
                val process = ProcessBuilder(processCommand).redirectErrorStream(true).start()
                delegate.process = process
                if (process != null) {
                    // Both coroutines live in the tunnel scope, so cancelling it in stopTunnel
                    // ends them along with the process.
                    tunnelScope.launch {
                        ProcessLogCollector(delegate, process).run()
                    }
                }
                tunnelScope.launch {
                    ProcessMonitor(delegate).run()
                }
            } catch (e: Exception) {
                delegate.errorHandler?.invoke("Error starting process: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A soft reference lets the manager reach this service without keeping it alive on its
        // own.
        VpnServiceManager.serviceRef = SoftReference(this)
        // The permitAll thread policy allows the blocking host lookups done in configureInterface.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        val powerManager = getSystemService("power") as PowerManager
        // A partial wake lock keeps the CPU awake. The lock is held until
        // onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QuataNixVPN:tag").apply {
            acquire()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop intent ends the service without asking for a restart. Any other start requests a
        // network callback and connects, with START_STICKY so the system may restart the service.
        if (intent?.action == "STOP_VPN_SERVICE") {
            shutdown()
            return START_NOT_STICKY
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Failures to register the network callback are printed and do not stop the
                    // connection attempt.
                    connectivityManager.requestNetwork(networkRequest, networkCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            VpnServiceManager.connect()
            return START_STICKY
        }
    }

    /**
     * Called when VPN permission is revoked; it takes the same path as the stop intent.
     */
    override fun onRevoke() {
        shutdown()
    }

    /**
     * Clearing profile before stopTunnel lets a configureInterface that is still running notice
     * the stop. stopSelf runs even if the service reference is gone.
     */
    fun shutdown() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Unregistering a callback that was never registered throws; it is caught so
                // shutdown continues.
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        profile = null
        stopTunnel()
        // Reset the manager's connection state for the running service
        VpnServiceManager.serviceRef?.get()?.let { callback ->
            val context = callback as DtVpnService
            val managerLogger = VpnServiceManager.logger
            managerLogger.log("LBL_STATE_STOPPING")
            ServiceMessage.MSG_STATE_STOPPING.send(context, "")
            val activeProfile = VpnServiceManager.profile
            if (activeProfile != null && activeProfile.pingEnabled) {
                managerLogger.log("LBL_PING_STOPPED")
                VpnServiceManager.pinger.stop()
            }
            if (VpnServiceManager.profile is DnsttProfile) {
                try {
                    // A null receiver invokes the stop method statically.
                    AlnolixReflection.stopMethod.invoke(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            VpnServiceManager.profile = null
            VpnServiceManager.isRunning = false
            val client = VpnServiceManager.session
            // The session is detached before it is marked STOPPED, so no listener or callback sees
            // the change.
            client?.listener = null
            client?.callback = null
            if (client != null) {
                client.state = SessionState.STOPPED
                Thread(ProbeTask(client, 9)).start()
            }
            VpnServiceManager.session = null
            VpnServiceManager.vpnThread?.interrupt()
            Thread(ProbeTask(context, 12)).start()
            val receiver = VpnServiceManager.stateReceiver
            if (receiver != null) {
                // unregisterReceiver throws if the receiver is not registered; runCatching ignores
                // that.
                runCatching { context.unregisterReceiver(receiver) }
                VpnServiceManager.stateReceiver = null
            }
        }
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        val notificationManager = getSystemService("notification") as NotificationManager
        notificationManager.cancel(1663)
        // stopForeground(true) also removes the foreground notification.
        stopForeground(true)
        VpnServiceManager.notificationBuilder = null
        // Checking isHeld first prevents an error from releasing a lock that is not held.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }
}
