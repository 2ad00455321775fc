// Stand-in for gRPC's SharedResourceHolder.Resource (makes and closes a shared executor).
package libs.grpc;

public interface Resource {
    Object create();

    void close(Object instance);
}
