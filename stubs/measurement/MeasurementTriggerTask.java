// Stand-in for play-services-measurement's trigger registration task.
package measurement;

public class MeasurementTriggerTask implements Runnable {
    public final TriggerRegistrar registrar;
    public final int kind;

    public MeasurementTriggerTask(TriggerRegistrar registrar, int kind) {
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void run() {
        registrar.initialize();
    }
}
