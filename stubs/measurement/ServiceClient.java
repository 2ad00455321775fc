// Stand-in for play-services-measurement's client of the measurement service (its queued requests).
package measurement;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient extends MeasurementComponent {
    public final List<Runnable> queued = new ArrayList<>();
    public boolean remote;

    public ServiceClient(Object runtime) {
        super(runtime);
    }

    public boolean isRemoteService() {
        return remote;
    }

    public Object buildRequest(boolean full) {
        return full;
    }

    public void enqueue(Runnable task) {
        queued.add(task);
    }
}
