// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (told of sessions).
package libs.merged;

public interface Handler {
    void onSessionStart(Session session);

    void releaseSession(Session session);
}
