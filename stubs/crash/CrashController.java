// Stand-in for Crashlytics' CrashlyticsController (the open session and where its events go).
package crash;

public class CrashController {
    public CrashHandler crashHandler;
    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    private String sessionId;

    public String currentSessionId() {
        return sessionId;
    }

    public void handleSession(String sessionId, boolean fatal) {
        this.sessionId = sessionId;
    }
}
