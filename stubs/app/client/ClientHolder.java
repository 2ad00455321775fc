// Stand-in for Firebase Messaging's holder of its Play services RPC client.
package app.client;

public class ClientHolder {
    public Object client;

    public ClientHolder(Object client) {
        this.client = client;
    }
}
