package session

import com.sun.net.httpserver.HttpServer
import com.trilead.ssh2.Connection
import logging.AlnolixLogger
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profiles.DirectProfile
import profiles.ProxyProfile
import profiles.SslProfile
import profiles.SslProxyProfile
import profiles.TunnelProfile
import standin.accounts.AccountServers
import vpn.network.VpnServiceBase
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.URL

/** The session of each mode against the stand-in SSH server and its fronts. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * Each host and port can be set by a system property; the defaults are the ones given here.
     */
    private val host = System.getProperty("standin.host", "127.0.0.1")
    private val ssh = Integer.getInteger("standin.ssh.port", 2222)
    private val proxy = Integer.getInteger("standin.proxy.port", 8088)
    private val tls = Integer.getInteger("standin.tls.port", 8443)
    /**
     * The bracketed placeholders are expanded when the payload is sent; the proxy profiles take
     * it.
     */
    private val payload = "CONNECT [host_port] HTTP/1.1[crlf]Host: [host][crlf][crlf]"

    /**
     * JUnit makes a new instance for each test, so this list holds only the current session's
     * sockets.
     */
    private val protectedSockets = mutableListOf<Socket>()

    private fun session(profile: TunnelProfile): Session = Session().apply {
        service = object : VpnServiceBase {
            // Records the socket and returns add's result, true.
            override fun protect(socket: Socket) = protectedSockets.add(socket)
        }
        logger = AlnolixLogger()
        this.profile = profile
        // The probe comes from the profile, and both its listeners report to this session.
        probe = profile.createProbe()
        probe.startListener = SessionListener(this)
        probe.stopListener = SessionListener(this)
        // The SSH connection targets the profile's own host and port, and its monitor reports back
        // to the session.
        connection = Connection(profile.host, profile.port)
        connection.addConnectionMonitor(SessionCallback(this))
    }

    /** In the test's sandbox, so the TLS front takes the sandbox's TLS provider. */
    @Before
    fun startStandIns() = AccountServers.start()

    /** Connects, then fetches the local web page through the profile's SOCKS port. */
    private fun assertTunnels(profile: TunnelProfile) {
        val session = session(profile)
        var started = false
        session.startHook = { started = true }
        session.start()
        try {
            assertEquals(SessionState.RUNNING, session.state)
            assertEquals(true, started)
            // The probe's socket stays outside the VPN, and its steps are in the log.
            assertEquals(1, protectedSockets.size)
            assertTrue(session.logger.entries().any { it.key == "LBL_CONNECTING_TO" })
            val socks = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", profile.socksPort.value))
            val page = URL("http://$host:${web.address.port}/").openConnection(socks).getInputStream()
                .use { String(it.readBytes()) }
            assertEquals("through the tunnel", page)
        } finally {
            // Stops the session even when an assertion fails.
            session.stop()
        }
    }

    /**
     * Arguments: name, host, port, user, password, two DNS addresses, a flag, an empty list,
     * listOf(7300), then the mode's fields.
     */
    @Test
    fun sshDirect() = assertTunnels(DirectProfile("direct", host, ssh, "demo", "demo123", "0.0.0.0",
        "0.0.0.0", false, listOf(), listOf(7300), ""))

    @Test
    fun sshProxy() = assertTunnels(ProxyProfile("proxy", host, ssh, "demo", "demo123", "0.0.0.0",
        "0.0.0.0", false, listOf(), listOf(7300), payload, host, proxy))

    /**
     * Connects to the TLS front's port directly, with SNI example.com over TLSv1.2.
     */
    @Test
    fun sslDirect() = assertTunnels(SslProfile("ssl", host, tls, "demo", "demo123", "0.0.0.0",
        "0.0.0.0", false, listOf(), listOf(7300), "example.com", "TLSv1.2"))

    /**
     * Targets the SSH port, reached through the TLS front at host:tls over TLSv1.3, with the
     * payload.
     */
    @Test
    fun sslProxy() = assertTunnels(SslProxyProfile("sslproxy", host, ssh, "demo", "demo123", "0.0.0.0",
        "0.0.0.0", false, listOf(), listOf(7300), "example.com", "TLSv1.3", host, tls, payload))

    @Test
    fun wrongPasswordEndsInAuthFailed() {
        val session = session(DirectProfile("direct", host, ssh, "demo", "wrong", "0.0.0.0",
            "0.0.0.0", false, listOf(), listOf(7300), ""))
        var ended: SessionState? = null
        // The hook records the state at stop; reading it right after start means start has already
        // ended the session.
        session.stopHook = { ended = it.state }
        session.start()
        assertEquals(SessionState.AUTH_FAILED, ended)
    }

    companion object {
        /**
         * One page server for the class, started before its first test.
         */
        lateinit var web: HttpServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            web = LocalWebPage.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            web.stop(0)
            // Stopped once at the end, though AccountServers.start runs before every test.
            AccountServers.stop()
        }
    }
}
