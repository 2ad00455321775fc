// Stand-in for datatransport's SchedulerConfig (a clock and a config per priority).
package libs.datatransport;

import app.network.SchedulerConfig;
import java.util.Map;
import priorities.Priority;

public class Scheduler {
    public final SchedulerConfig clock;
    public final Map<Priority, Config> configs;

    public Scheduler(SchedulerConfig clock, Map<Priority, Config> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
