// Stand-in for a play-services-measurement upload component.
package measurement;

public class MeasurementQueue extends MeasurementComponent {
    public MeasurementQueue(MeasurementUploadController controller) {
        super(controller.runtime);
        controller.initializedCount++;
    }
}
