// Stand-in for gRPC's SharedResourceHolder.Resource (makes and closes a shared executor).
package libs.grpc;

public interface Lifecycle {
    Object createExecutor();

    void shutdownExecutor(Object instance);
}
