/*
 * Stand-in for the fronts of the tunnel server that the app's SSH_PROXY, SSL_DIRECT and SSL_PROXY
 * modes connect to (AccountServers starts the HTTP proxy front on 127.0.0.1:8088 and the TLS front on
 * 127.0.0.1:8443). The TLS front first takes the TLS handshake (any SNI, a self-signed certificate
 * made at start). Then, on both, each HTTP request block (the config's payload, a block ending with
 * an empty line) is answered "HTTP/1.1 200 Connection established", and from the client's "SSH-"
 * identification on, the raw stream is piped to the SSH server.
 */
package standin.accounts;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

final class PayloadFront implements Runnable {
    private static final byte[] SSH = "SSH-".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] ANSWER =
            "HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII);

    private final ServerSocket server = new ServerSocket();
    private final SSLSocketFactory tls;
    private final InetSocketAddress ssh;

    /** A front that takes a TLS handshake first when tls is given. */
    PayloadFront(InetSocketAddress address, SSLSocketFactory tls, InetSocketAddress ssh) throws IOException {
        this.tls = tls;
        this.ssh = ssh;
        server.bind(address);
        Thread thread = new Thread(this, "standin-front-" + address.getPort());
        thread.setDaemon(true);
        thread.start();
    }

    /** A TLS server socket factory with a fresh self-signed RSA certificate. */
    static SSLSocketFactory selfSigned() throws GeneralSecurityException, IOException, OperatorCreationException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=standin");
        Instant now = Instant.now();
        Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now.toEpochMilli()),
                        Date.from(now.minus(Duration.ofDays(1))), Date.from(now.plus(Duration.ofDays(365))),
                        name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] password = new char[0];
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("front", pair.getPrivate(), password, new Certificate[] {certificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "standin-front-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
    }

    private void serve(Socket client) {
        Socket socket = client;
        try {
            if (tls != null) {
                SSLSocket tlsSocket = (SSLSocket) tls.createSocket(
                        client, client.getInetAddress().getHostAddress(), client.getPort(), true);
                tlsSocket.setUseClientMode(false);
                socket = tlsSocket;
            }
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream(), SSH.length);
            while (true) {
                byte[] head = in.readNBytes(SSH.length);
                if (head.length < SSH.length) {
                    return;
                }
                if (Arrays.equals(head, SSH)) {
                    in.unread(head);
                    pipe(socket, in);
                    return;
                }
                in.unread(head);
                readRequest(in);
                socket.getOutputStream().write(ANSWER);
            }
        } catch (IOException e) {
            // The client went away or spoke something else: the connection ends.
        } finally {
            closeQuietly(socket);
            closeQuietly(client);
        }
    }

    /** Reads one request block up to and including its empty line. */
    private static void readRequest(InputStream in) throws IOException {
        int newlines = 0;
        for (int b = in.read(); b != -1; b = in.read()) {
            if (b == '\n') {
                if (++newlines == 2) {
                    return;
                }
            } else if (b != '\r') {
                newlines = 0;
            }
        }
        throw new IOException("request cut short");
    }

    private void pipe(Socket client, InputStream in) throws IOException {
        try (Socket upstream = new Socket(ssh.getAddress(), ssh.getPort())) {
            Thread back = new Thread(() -> {
                try {
                    upstream.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                    // Either side closed.
                } finally {
                    closeQuietly(client);
                }
            }, "standin-front-back");
            back.setDaemon(true);
            back.start();
            in.transferTo(upstream.getOutputStream());
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
