/*
 * Runs HotSpotService as an HTTP proxy on a free local port and drives it with raw sockets. setUp
 * starts a loopback web server whose /page handler echoes the request URI, picks a port and starts
 * the service with the start action. The test checks the foreground notification, sends a plain
 * GET and a CONNECT tunnel through the proxy, then sends the stop action and waits for the proxy
 * thread to end. tearDown interrupts that thread and stops the web server.
 */
package com.mirarex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HotSpotServiceTest {
    private HttpServer web;
    private int proxyPort;
    private ServiceController<HotSpotService> controller;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free loopback port, and the actual port is read back
        // later from getAddress.
        web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        web.createContext("/page", exchange -> {
            // The body echoes the request URI, so the assertions can tell whether the proxy passed
            // the path and query through unchanged.
            byte[] body = ("page " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        web.start();
        // Binding a socket to port 0 and closing it at once yields a free port number that the
        // service is then given.
        try (ServerSocket free = new ServerSocket(0)) {
            proxyPort = free.getLocalPort();
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HotSpotService.class)
                .setAction("HOTSPOT_START_SERVICE").putExtra("PROXY_SERVER_PORT_KEY", proxyPort);
        // Creates the service and delivers the start intent with start id 1.
        controller = Robolectric.buildService(HotSpotService.class, start).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        HotSpotService service = controller.get();
        // Interrupts the proxy thread if one was set, then stops the web server with no delay.
        if (service.serverThread != null) service.serverThread.interrupt();
        web.stop(0);
    }

    @Test
    public void startShowsAddressAndProxiesGetAndConnectThenStopEnds() throws Exception {
        HotSpotService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("HOTSPOT", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String firstAddress = firstDeviceAddress();
        // On a machine with no non-loopback IPv4 address the address is not checked. Otherwise the
        // big text must show address:port.
        if (firstAddress != null) {
            String text = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
            assertTrue(text, text.contains(firstAddress + ":" + proxyPort));
        }
        assertTrue(HotSpotService.running);

        int webPort = web.getAddress().getPort();
        // A proxy-style GET uses an absolute URI and a Proxy-Connection header. The reply must be
        // the server's 200 ending in the echoed path and query.
        String get = exchange("GET http://127.0.0.1:" + webPort + "/page?a=1 HTTP/1.1\r\nHost: 127.0.0.1:" + webPort
                + "\r\nProxy-Connection: keep-alive\r\n\r\n", null);
        assertTrue(get, get.startsWith("HTTP/1.1 200"));
        assertTrue(get, get.endsWith("page /page?a=1"));

        // Once the proxy answers the CONNECT, the second argument is sent through the tunnel. The
        // reply therefore holds the proxy's 200 Connection established followed by the web
        // server's own response.
        String connect = exchange("CONNECT 127.0.0.1:" + webPort + " HTTP/1.1\r\nHost: 127.0.0.1:" + webPort + "\r\n\r\n",
                "GET /page HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
        assertTrue(connect, connect.startsWith("HTTP/1.1 200 Connection established\r\n\r\nHTTP/1.1 200"));
        assertTrue(connect, connect.endsWith("page /page"));

        // Delivering the stop action with start id 2 must stop the service and its foreground
        // state, and the proxy thread must end within five seconds.
        service.onStartCommand(new Intent("HOTSPOT_STOP_SERVICE"), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        service.serverThread.join(5000);
        assertFalse(service.serverThread.isAlive());
    }

    /** Sends a request to the proxy (and, once its answer has begun, what goes through the tunnel). */
    private String exchange(String request, String tunnelled) throws Exception {
        try (Socket socket = connectToProxy()) {
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            // ISO-8859-1 maps each char to one byte, so requests and answers compare byte for
            // byte.
            out.write(request.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (tunnelled != null) {
                while (!answer.toString("ISO-8859-1").endsWith("\r\n\r\n")) answer.write(in.read());
                out.write(tunnelled.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            // Reads until the proxy closes the stream. With the five-second timeout, a connection
            // left open makes the read throw.
            in.transferTo(answer);
            return answer.toString("ISO-8859-1");
        }
    }

    /** The proxy thread binds its port shortly after the start. */
    private Socket connectToProxy() throws Exception {
        // Retries every 100 ms and rethrows the error on the 51st failed attempt, about five
        // seconds in.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", proxyPort);
            } catch (IOException e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface order, or null when there is none.
     */
    private static String firstDeviceAddress() throws IOException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
            }
        }
        return null;
    }
}
