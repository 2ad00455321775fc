// Stand-in for play-services-base's telemetry service proxy.
package telemetry;

import android.os.IBinder;
import com.google.android.gms.internal.base.zaa;

public class TelemetryServiceProxy extends zaa {
    public TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
