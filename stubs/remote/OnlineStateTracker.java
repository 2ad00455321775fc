// Stand-in for Firestore's OnlineStateTracker (the online state as an int constant).
package remote;

public class OnlineStateTracker {
    public volatile Object state = 1;
}
