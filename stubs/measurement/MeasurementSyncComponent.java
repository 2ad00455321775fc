// Stand-in for a play-services-measurement upload component.
package measurement;

public class MeasurementSyncComponent extends MeasurementComponent {
    public final int kind;

    public MeasurementSyncComponent(MeasurementUploadController controller, int kind) {
        super(controller.runtime);
        this.kind = kind;
        controller.initializedCount++;
    }
}
