// Stand-in for Firebase Messaging's holder of its Play services RPC client.
package app.client;

public class ClientHolder {
    public RpcClient client;

    public ClientHolder(RpcClient client) {
        this.client = client;
    }
}
