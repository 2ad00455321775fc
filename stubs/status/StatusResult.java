// Stand-in for play-services-base's ConnectionResult (its status code).
package status;

public class StatusResult {
    public final int statusCode;

    public StatusResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
