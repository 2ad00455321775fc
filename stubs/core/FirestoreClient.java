// Stand-in for Firestore's FirestoreClient (its sync engine, once made).
package core;

public class FirestoreClient {
    public SyncEngine syncEngine;
}
