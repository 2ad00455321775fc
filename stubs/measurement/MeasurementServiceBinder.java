// Stand-in for play-services-measurement's service connection holder.
package measurement;

public class MeasurementServiceBinder {
    public final MeasurementServiceClient service;

    public MeasurementServiceBinder(MeasurementServiceClient service) {
        this.service = service;
    }
}
