// Stand-in for Firestore's LocalStore (a is its persistence; it numbers the batches it writes).
package libs.firestore;

public class LocalStore {
    public final Persistence a = new Persistence();
    public int nextBatchId = 1;
}
