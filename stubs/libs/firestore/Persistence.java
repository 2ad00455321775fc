// Stand-in for Firestore's Persistence (h runs a named step as one transaction and gives its result).
package libs.firestore;

import java.util.function.Supplier;

public class Persistence {
    public synchronized Object h(String action, Supplier<Object> step) {
        return step.get();
    }
}
