// Stand-in for WorkManager's StartStopToken.
package libs.work;

public class StartStopToken {
    public final GenerationalId id;

    public StartStopToken(GenerationalId id) {
        this.id = id;
    }
}
