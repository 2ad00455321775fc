// Stand-in for play-services-measurement's trigger registration (its pending job).
package measurement;

public class TriggerRegistrar extends MeasurementComponent {
    public PendingJob pendingJob;

    public TriggerRegistrar(Object runtime) {
        super(runtime);
    }
}
