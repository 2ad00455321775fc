// Stand-in for WorkManager's StartWorkRunnable owner (its processor).
package libs.work;

public class StartWorkNode {
    public final Object processor;

    public StartWorkNode(Object processor) {
        this.processor = processor;
    }
}
