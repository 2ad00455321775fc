// Stand-in for Firestore's LocalWriteResult (a is the batch id).
package libs.firestore;

public class LocalWriteResult {
    public final int a;

    public LocalWriteResult(int a) {
        this.a = a;
    }
}
