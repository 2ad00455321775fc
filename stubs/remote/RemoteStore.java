// Stand-in for Firestore's RemoteStore (whether it may use the network, how often it restarted and filled its write pipeline).
package remote;

public class RemoteStore {
    public final OnlineStateTracker onlineStateTracker = new OnlineStateTracker();
    public boolean canUseNetwork = true;
    public int restarts;
    public int fills;

    public void restartNetwork() {
        restarts++;
    }

    public void fillWritePipeline() {
        fills++;
    }
}
