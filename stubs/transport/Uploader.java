// Stand-in for datatransport's Uploader. No backend is reached from here: it records what it was asked to upload.
package transport;

import java.util.ArrayList;
import java.util.List;

public class Uploader {
    public final List<DeliveryContext> uploaded = new ArrayList<>();

    public synchronized void upload(DeliveryContext context, int attempt) {
        uploaded.add(context);
    }
}
