// Stand-in for WorkManager's StartWorkRunnable owner (its processor).
package libs.work;

public class StartWorkNode {
    public final Processor processor;

    public StartWorkNode(Processor processor) {
        this.processor = processor;
    }
}
