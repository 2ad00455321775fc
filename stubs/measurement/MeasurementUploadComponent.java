// Stand-in for a play-services-measurement upload component.
package measurement;

public class MeasurementUploadComponent extends MeasurementComponent {
    public MeasurementUploadComponent(MeasurementUploadController controller) {
        super(controller.runtime);
        controller.initializedCount++;
    }
}
