/*
 * Stand-in for the servers behind the app's tunnel and check-user jobs, all on this machine:
 * - the SSH server (Apache MINA sshd, 127.0.0.1:2222, property standin.ssh.port): password login
 *   against the users file (Users), TCP/IP forwarding (direct-tcpip) allowed for the client's SOCKS port;
 * - the HTTP proxy front (127.0.0.1:8088, standin.proxy.port) and the TLS front (127.0.0.1:8443,
 *   standin.tls.port) that lead to it (PayloadFront);
 * - the check-user endpoint that the app config's urlCheckUser names (http://127.0.0.1:8089,
 *   standin.check.port): GET /check/{username}?deviceId=... answers the JSON that
 *   MultiTypeWrapper.requestAccountInfo reads, computed from the users file and the live SSH sessions.
 * The address is the property standin.host (default 127.0.0.1). Start with start() or main.
 */
package standin.accounts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

public final class AccountServers {
    private static volatile SshServer ssh;
    private static PayloadFront proxy;
    private static PayloadFront tls;
    private static HttpServer check;

    private AccountServers() {
    }

    public static synchronized void start() throws Exception {
        if (ssh != null) {
            return;
        }
        String host = System.getProperty("standin.host", "127.0.0.1");
        ssh = SshServer.setUpDefaultServer();
        ssh.setHost(host);
        ssh.setPort(Integer.getInteger("standin.ssh.port", 2222));
        ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(
                Paths.get(System.getProperty("java.io.tmpdir"), "standin-ssh-hostkey.ser")));
        ssh.setPasswordAuthenticator((username, password, session) -> Users.accepts(username, password));
        ssh.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        ssh.start();
        InetSocketAddress sshAddress = new InetSocketAddress(host, ssh.getPort());
        proxy = new PayloadFront(new InetSocketAddress(host, Integer.getInteger("standin.proxy.port", 8088)),
                null, sshAddress);
        tls = new PayloadFront(new InetSocketAddress(host, Integer.getInteger("standin.tls.port", 8443)),
                PayloadFront.selfSigned(), sshAddress);
        check = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("standin.check.port", 8089)), 0);
        check.createContext("/check/", AccountServers::checkUser);
        check.start();
    }

    public static synchronized void stop() throws IOException {
        if (ssh == null) {
            return;
        }
        check.stop(0);
        tls.close();
        proxy.close();
        ssh.stop(true);
        ssh = null;
    }

    /** The account of /check/{username}: 200 with its numbers, or 404 for an unknown user. */
    private static void checkUser(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/check/".length());
        Users.User user = Users.find(name);
        int status = 404;
        String body = "{\"error\":\"user not found\"}";
        if (user != null) {
            status = 200;
            body = String.format("{\"username\":\"%s\",\"count_connections\":%d,\"limit_connections\":%d,"
                            + "\"expiration_date\":\"%s\",\"expiration_days\":%d}",
                    user.name, user.connections + liveSessions(name), user.limit, user.expiry,
                    Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), user.expiry)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long liveSessions(String name) {
        SshServer server = ssh;
        return server == null ? 0 : server.getActiveSessions().stream()
                .filter(session -> session.isAuthenticated() && name.equals(session.getUsername()))
                .count();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in servers: ssh " + ssh.getPort() + ", proxy front "
                + proxy.port() + ", tls front " + tls.port() + ", check-user http://"
                + check.getAddress().getHostString() + ":" + check.getAddress().getPort() + "/check/{username}");
        Thread.currentThread().join();
    }
}
