// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (a session that can be stopped).
package libs.merged;

public class Session {
    public boolean stopped;

    public void stop() {
        stopped = true;
    }
}
