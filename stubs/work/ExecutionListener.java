// Stand-in for WorkManager's ExecutionListener.
package work;

import workdata.WorkId;

public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
