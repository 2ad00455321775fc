/*
 * Feeds connectivity changes to NetworkChangeReceiver by hand and checks the commands it sends to
 * the connection and the states it moves through. RecordingConnection takes the place of the
 * management connection and logs each command, reconnect and update. Its update also sets onHold.
 * network sets or clears the shadow active network and calls onReceive directly, so no broadcast
 * is delivered. The main looper is advanced only where a test needs the delayed disconnect to run.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    /** Stands for the engine's management connection: it holds the tunnel when told the network is gone. */
    static class RecordingConnection extends NetworkConnection {
        final List<String> calls = new ArrayList<>();

        /**
         * An empty task, so releasing a hold records nothing beyond the commands themselves.
         */
        @Override public Runnable getHoldReleaseTask() { return () -> { }; }
        /**
         * Commands are trimmed, so trailing newlines do not affect the expected lists.
         */
        @Override public void sendCommand(String command) { calls.add(command.trim()); }
        @Override public void reconnect() { calls.add("reconnect"); }
        @Override public void update() {
            // reason reads noNetwork in the test, so the receiver sets it before calling update.
            calls.add("update " + reason);
            onHold = true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingConnection connection = new RecordingConnection();
    private final Logger logger = new Logger();
    /**
     * Creating the receiver registers it on the connection, as the first test asserts.
     */
    private final NetworkChangeReceiver receiver = new NetworkChangeReceiver(connection, logger);

    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void networkLossPausesTheConnectionAndItsReturnResumesIt() {
        assertSame(receiver, connection.receiver);
        network(true);
        // Commands sent for the first network-up are dropped, so the lists below start at the
        // loss.
        connection.calls.clear();

        network(false);
        // The loss is not acted on at once: the state stays PENDINGDISCONNECT until the delayed
        // task runs on the looper.
        assertEquals(ConnectionState.PENDINGDISCONNECT, receiver.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ConnectionState.DISCONNECTED, receiver.getState());
        assertEquals(List.of("update noNetwork"), connection.calls);

        network(true);
        // A return after the pause releases the hold and sends state on, and the connection ends
        // up no longer on hold.
        assertEquals(List.of("update noNetwork", "hold release", "state on"), connection.calls);
        assertFalse(connection.onHold);
        assertEquals(ConnectionState.SHOULDBECONNECTED, receiver.getState());
    }

    @Test
    public void sameNetworkBackWithinTheDelayIsNotAPause() {
        network(true);
        connection.calls.clear();
        // The loss and the return both happen before the looper runs, so the pending disconnect
        // never fires and only a samenetwork change is sent.
        network(false);
        network(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("network-change samenetwork"), connection.calls);
    }
}
