// Stand-in for the holder whose service TaskRunner's other kinds refresh (its library is not shown by the callers).
package service;

public class ServiceHolder {
    public final Service service = new Service();

    public static class Service {
        public int refreshes;

        public void refresh() {
            refreshes++;
        }
    }
}
