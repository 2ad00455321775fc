// Stand-in for firebase-components' LazySet (providers queued until the set is resolved).
package components;

import inject.Provider;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LazySet {
    public final Set<Provider> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public volatile Set<Object> resolved;
}
