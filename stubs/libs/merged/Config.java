// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show.
package libs.merged;

public class Config {
}
