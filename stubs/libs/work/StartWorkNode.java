// Stand-in for WorkManager's StartWorkRunnable owner (b is its processor).
package libs.work;

public class StartWorkNode {
    public final Object b;

    public StartWorkNode(Object b) {
        this.b = b;
    }
}
