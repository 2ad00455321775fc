// Stand-in for Firestore's Persistence (runs a named step as one transaction, giving its result if it has one).
package local;

import java.util.function.Supplier;

public class Persistence {
    public synchronized void runTransaction(String action, Runnable step) {
        step.run();
    }

    public synchronized <T> T runTransaction(String action, Supplier<T> step) {
        return step.get();
    }
}
