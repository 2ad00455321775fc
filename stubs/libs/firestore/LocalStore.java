// Stand-in for Firestore's LocalStore (its persistence; it numbers the batches it writes).
package libs.firestore;

public class LocalStore {
    public final Persistence persistence = new Persistence();
    public int nextBatchId = 1;
}
