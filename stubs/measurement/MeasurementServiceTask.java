// Stand-in for play-services-measurement's service reconnect task.
package measurement;

public class MeasurementServiceTask implements Runnable {
    public final MeasurementServiceClient service;
    public final int kind;

    public MeasurementServiceTask(MeasurementServiceClient service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.onServiceDisconnected(null);
    }
}
