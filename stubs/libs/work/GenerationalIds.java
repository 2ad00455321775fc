// Stand-in for WorkManager's generationalId(WorkSpec).
package libs.work;

import androidx.work.impl.model.WorkSpec;

public final class GenerationalIds {
    private GenerationalIds() {
    }

    public static GenerationalId d(WorkSpec spec) {
        return new GenerationalId(spec.id, spec.getGeneration());
    }
}
