// Stand-in for io.grpc.NameResolver.Listener2.
package rpc;

public interface ResolutionListener {
    void onResult(ResolutionResult result);
}
