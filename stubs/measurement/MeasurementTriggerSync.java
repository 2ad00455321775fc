// Stand-in for play-services-measurement's trigger sync (the first-run timestamp).
package measurement;

import java.util.concurrent.atomic.AtomicLong;

public class MeasurementTriggerSync extends MeasurementComponent {
    public final AtomicLong timestamp = new AtomicLong(0);

    public MeasurementTriggerSync(MeasurementUploadController controller) {
        super(controller.runtime);
        controller.initializedCount++;
    }
}
