// Stand-in for a Firestore async-queue action.
package remote;

public interface PendingAction extends Runnable {
}
