// Stand-in for Firestore's FirebaseFirestoreException.Code.
package errors;

public enum ErrorCode {
    OK, CANCELLED, UNAVAILABLE
}
