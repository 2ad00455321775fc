// Stand-in for Crashlytics' CrashlyticsWorkers companion, the owner of its thread checks (firebase.threads.FirebaseThreadCheck
// modes 0 to 2 test the thread themselves and only need this type).
package crash;

public final class CrashlyticsWorkers {
    public static final CrashlyticsWorkers INSTANCE = new CrashlyticsWorkers();
}
