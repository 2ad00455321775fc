// Stand-in for Firestore's Persistence (runs a named step as one transaction and gives its result).
package libs.firestore;

import java.util.function.Supplier;

public class Persistence {
    public synchronized Object runTransaction(String action, Supplier<Object> step) {
        return step.get();
    }
}
