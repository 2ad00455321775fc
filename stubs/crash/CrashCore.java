// Stand-in for Crashlytics' CrashlyticsCore (owns the controller).
package crash;

public class CrashCore {
    public final CrashController controller = new CrashController();
}
