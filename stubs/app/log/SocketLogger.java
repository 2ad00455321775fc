// Stand-in for the log client that writes to the "log.sock" local socket (a library's, not the app's).
package app.log;

import android.net.LocalSocket;

public class SocketLogger {
    public final LocalSocket socket;

    public SocketLogger(LocalSocket socket) {
        this.socket = socket;
    }
}
