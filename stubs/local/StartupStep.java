// Stand-in for Firestore's LocalStore start steps (0 the index manager, 1 the mutation queue).
package local;

public class StartupStep implements Runnable {
    public final LocalStore localStore;
    public final int kind;
    public boolean ran;

    public StartupStep(LocalStore localStore, int kind) {
        this.localStore = localStore;
        this.kind = kind;
    }

    @Override
    public void run() {
        ran = true;
    }
}
