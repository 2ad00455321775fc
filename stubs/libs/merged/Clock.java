// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (a clock).
package libs.merged;

public interface Clock {
    long elapsedRealtime();
}
