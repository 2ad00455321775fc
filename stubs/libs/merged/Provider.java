// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (a provider of one object).
package libs.merged;

public interface Provider {
    Object get();
}
