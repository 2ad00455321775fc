// Stand-in for Firestore's LocalWriteResult (the batch id).
package libs.firestore;

public class LocalWriteResult {
    public final int batchId;

    public LocalWriteResult(int batchId) {
        this.batchId = batchId;
    }
}
