// Stand-in for play-services-measurement's upload helper (its controller).
package measurement;

public class MeasurementUploadHelper {
    public final MeasurementUploadController controller;

    public MeasurementUploadHelper(MeasurementUploadController controller) {
        this.controller = controller;
    }
}
