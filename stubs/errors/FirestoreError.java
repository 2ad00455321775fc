// Stand-in for Firestore's FirebaseFirestoreException.
package errors;

public class FirestoreError extends Exception {
    public FirestoreError(String message) {
        super(message);
    }
}
