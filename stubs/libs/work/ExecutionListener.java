// Stand-in for WorkManager's ExecutionListener under the member name TaskDispatcher uses.
package libs.work;

public interface ExecutionListener {
    void c(GenerationalId id, boolean needsReschedule);
}
