// Stand-in for a play-services-measurement upload component.
package measurement;

public class MeasurementEventSink extends MeasurementComponent {
    public MeasurementEventSink(MeasurementUploadController controller) {
        super(controller.runtime);
        controller.initializedCount++;
    }
}
