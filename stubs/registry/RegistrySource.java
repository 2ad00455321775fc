// Stand-in for the source of that registry's snapshots (its library is not shown by the callers).
package registry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrySource {
    public final Snapshot current = new Snapshot();

    public Snapshot snapshot() {
        return current;
    }

    public static class Snapshot {
        public final Map<BindingKey, Object> handlers = new HashMap<>();
        public final Map<Integer, List<BindingKey>> bindings = new HashMap<>();
        public final Map<Integer, RegistryEntry> entries = new HashMap<>();
    }
}
