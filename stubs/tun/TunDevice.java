/*
 * Stand-in for the TUN device. Under Robolectric, VpnService.Builder hands the interface's addresses
 * to the platform's parser and establish() to the system's VPN manager, neither of which the JVM has.
 * This shadow (robolectric.properties names it) takes the addresses, routes and DNS servers as
 * given and establishes the interface as a plain file (closed when the descriptor is), whose descriptor the app hands to tun2socks.
 */
package tun;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class TunDevice {
    /** The routes of the last interface established. */
    public static final List<String> routes = new ArrayList<>();

    private final List<String> pendingRoutes = new ArrayList<>();

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        pendingRoutes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        synchronized (routes) {
            routes.clear();
            routes.addAll(pendingRoutes);
        }
        RandomAccessFile device = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "tun0"), "rw");
        return new ParcelFileDescriptor(device.getFD()) {
            @Override
            public FileDescriptor getFileDescriptor() {
                try {
                    return device.getFD();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            /** The interface goes down: the device file is closed. */
            @Override
            public void close() throws IOException {
                device.close();
            }
        };
    }
}
