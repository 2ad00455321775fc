// Stand-in for datatransport's SchedulerConfig.ConfigValue (delay, maximum delay, flags).
package libs.datatransport;

import java.util.Set;

public class Config {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<Flag> flags;

    public Config(long delta, long maxAllowedDelay, Set<Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
