// Stand-in for play-services-measurement's runtime (its context and components).
package measurement;

import android.content.Context;
import clock.ClockSource;

public class MeasurementRuntime {
    public final Context context;
    public final MeasurementScheduler scheduler = new MeasurementScheduler();
    public final UploadScheduler uploadScheduler = new UploadScheduler();
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementPreferences preferences = new MeasurementPreferences();
    public final MeasurementSettings config = new MeasurementSettings();
    public final TriggerRegistrar triggerRegistrar = new TriggerRegistrar(this);
    public final MeasurementUtils utils = new MeasurementUtils(this);
    public final ClockSource clock = new ClockSource();
    private final ServiceClient serviceClient = new ServiceClient(this);

    public MeasurementRuntime(Context context) {
        this.context = context;
    }

    public ServiceClient serviceClient() {
        return serviceClient;
    }

    public static void checkComponent(Object component) {
        checkPresent(component);
    }

    public static void checkHelper(Object helper) {
        checkPresent(helper);
    }

    public static void checkService(Object service) {
        checkPresent(service);
    }

    public static void checkPresent(Object value) {
        if (value == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
