// Stand-in for play-services-measurement's session manager (runs on its worker).
package measurement;

public class SessionTracker {
    public final Object app;

    public SessionTracker(Object app) {
        this.app = app;
    }

    public void assertOnWorker() {
    }

    public void assertInitialized() {
    }
}
