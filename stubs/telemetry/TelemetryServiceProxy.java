// Stand-in for play-services-base's telemetry service proxy.
package telemetry;

import android.os.IBinder;

public class TelemetryServiceProxy extends BinderProxy {
    public TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
