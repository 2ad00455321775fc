// Stand-in for Firestore's FirestoreClient on the write path (its sync engine).
package libs.firestore;

public class Client {
    public final SyncEngine syncEngine = new SyncEngine();
}
