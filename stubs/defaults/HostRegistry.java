// Stand-in for the shared default destination of that registry (its library is not shown by the callers).
package defaults;

import config.ConfigValue;

public class HostRegistry extends ConfigValue {
    public static final HostRegistry shared = new HostRegistry();

    private HostRegistry() {
        super(null);
    }

    public ConfigValue derive(Object value) {
        return new ConfigValue(value);
    }
}
