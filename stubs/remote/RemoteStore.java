// Stand-in for Firestore's RemoteStore (whether it may use the network, and how often it restarted).
package remote;

public class RemoteStore {
    public final OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public boolean canUseNetwork = true;
    public int restarts;

    public void restartNetwork() {
        restarts++;
    }
}
