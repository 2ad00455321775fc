// Stand-in for WorkManager's WorkManagerImpl (the work it was asked to cancel).
package libs.work;

import java.util.ArrayList;
import java.util.List;

public class WorkManagerImpl {
    public final List<String> cancelled = new ArrayList<>();
}
