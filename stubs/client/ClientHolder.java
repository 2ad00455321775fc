// Stand-in for play-services-base's holder of its API manager connection.
package client;

public class ClientHolder {
    public Object apiManager;
}
