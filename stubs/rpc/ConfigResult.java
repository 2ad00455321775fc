// Stand-in for io.grpc.NameResolver.ConfigOrError of a resolution result.
package rpc;

public final class ConfigResult {
    public final Object config;

    public ConfigResult(Object config) {
        this.config = config;
    }
}
