// Stand-in for Firestore's Persistence (runs a named step as one transaction).
package local;

public class Persistence {
    public synchronized void runTransaction(String action, Runnable step) {
        step.run();
    }
}
