// Stand-in for play-services-measurement's upload controller (its components, made by initializeComponents).
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementUploadController {
    public final MeasurementRuntime runtime;
    public final Object contextProvider;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final int componentCount = 6;
    public int initializedCount;
    public MeasurementEventSink eventSink;
    public MeasurementDatabase database;
    public MeasurementTriggerSync triggerSync;
    public MeasurementQueue queue;
    public MeasurementSyncComponent syncComponent;
    public MeasurementUploadComponent uploadComponent;
    public MeasurementUploadHelper uploadHelper;
    public int scheduled;

    public MeasurementUploadController(MeasurementRuntime runtime) {
        this.runtime = runtime;
        this.contextProvider = runtime.context;
    }

    public MeasurementScheduler scheduler() {
        return runtime.scheduler;
    }

    public MeasurementSettings settings() {
        return runtime.config;
    }

    public MeasurementLogger logger() {
        return runtime.logger;
    }

    public Object clock() {
        return runtime.clock;
    }

    public void scheduleNext() {
        scheduled++;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
