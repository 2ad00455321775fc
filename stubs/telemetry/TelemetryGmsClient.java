// Stand-in for play-services-base's telemetry logging client (its service binder proxy).
package telemetry;

public class TelemetryGmsClient {
    public final Object service;

    public TelemetryGmsClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
