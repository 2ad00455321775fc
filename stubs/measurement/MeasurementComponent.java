// Stand-in for play-services-measurement's component base (made by a runtime, initialized once, used on its worker).
package measurement;

public class MeasurementComponent {
    public final Object runtime;
    public boolean initialized;

    public MeasurementComponent(Object runtime) {
        this.runtime = runtime;
    }

    public void initialize() {
        initialized = true;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
