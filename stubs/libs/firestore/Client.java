// Stand-in for Firestore's FirestoreClient on the write path (e is its sync engine).
package libs.firestore;

public class Client {
    public final SyncEngine e = new SyncEngine();
}
