// Stand-in for play-services-measurement's batch upload request task.
package measurement;

public class MeasurementBatchTask implements Runnable {
    public final ServiceClient client;
    public final Object request;
    public final int kind;

    public MeasurementBatchTask(ServiceClient client, Object request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.checkOnWorkerThread();
    }
}
