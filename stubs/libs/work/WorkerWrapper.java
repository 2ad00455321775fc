// Stand-in for WorkManager's WorkerWrapper (a_3 is its work spec).
package libs.work;

import androidx.work.impl.model.WorkSpec;

public class WorkerWrapper {
    public final WorkSpec a_3;

    public WorkerWrapper(WorkSpec a_3) {
        this.a_3 = a_3;
    }
}
