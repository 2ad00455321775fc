/*
 * Keeps the state for a background probe and for building a TaskApiCall. start launches a
 * ProbeTask on a new thread kept in steps, and running makes a repeated start a no-op. stop clears
 * running, interrupts that thread and clears steps, so start can run again. configureHead prepares
 * a quick HEAD request whose User-Agent carries a version read by reflection.
 */
package app.probe;

import com.google.android.gms.common.Feature;

import app.interop.InteropUtils;

import tasks.ProbeTask;

import libs.gms.TaskApiCall;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public final class ConnectionProbe {
    public Object client;
    public Object steps;
    public boolean running;
    public int attempts;

    /**
     * Fails through Preconditions.checkArgument when no client is set. Here steps is read as a
     * Feature array; once start() has replaced it with a Thread, no features are passed.
     */
    public TaskApiCall build() {
        Preconditions.checkArgument((RemoteCall<?, ?>) this.client != null, "execute parameter required");
        Feature[] features = this.steps instanceof Feature[] ? (Feature[]) this.steps : null;
        return new TaskApiCall(this, features, this.running, this.attempts);
    }

    public void configureHead(HttpURLConnection connection) throws ProtocolException {
        // Read and connect timeouts are both 1500 ms, so an unresponsive host fails quickly.
        int timeout = 1500;
        connection.setReadTimeout(timeout);
        connection.setConnectTimeout(timeout);
        connection.setRequestMethod("HEAD");

        // Kept if VERSION_NAME is missing, unreadable or null, since any reflection exception is
        // swallowed.
        String versionName = "0.0.1";
        try {
            Object versionNameObj = InteropUtils.class.getField("VERSION_NAME").get(null);
            if (versionNameObj != null) {
                String vn = versionNameObj.toString();
                if (vn != null) {
                    versionName = vn;
                }
            }
        } catch (Exception ignored) {
        }
        connection.setRequestProperty("User-Agent", "NetProbe v" + versionName);
        connection.setRequestProperty("Connection", "close");
    }

    public void start() {
        if (this.running) {
            return;
        }
        // Running is set before the thread exists, so a start call made while the probe runs
        // returns early.
        this.running = true;

        Thread t = new Thread(new ProbeTask(this, 3));
        this.steps = t;
        t.start();
    }

    public void stop() {
        this.running = false;
        // Expects steps to be null or the Thread from start; a Feature array here would make the
        // cast throw ClassCastException.
        Thread t = (Thread) this.steps;
        if (t != null) {
            t.interrupt();
        }
        this.steps = null;
    }
}
