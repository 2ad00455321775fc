// Stand-in for AndroidX fragment's FragmentStore (active fragments by who).
package fragments;

import java.util.HashMap;
import java.util.Map;

public class FragmentStore {
    public final Map<String, ActiveFragment> active = new HashMap<>();

    public ActiveFragment findActive(String who) {
        return active.get(who);
    }
}
