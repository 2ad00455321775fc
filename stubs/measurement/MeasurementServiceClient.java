// Stand-in for play-services-measurement's service-side connection (told when the service disconnects).
package measurement;

import android.content.ComponentName;

public class MeasurementServiceClient {
    public final Object runtime;
    public ComponentName disconnected;

    public MeasurementServiceClient(Object runtime) {
        this.runtime = runtime;
    }

    public void onServiceDisconnected(ComponentName name) {
        disconnected = name;
    }
}
