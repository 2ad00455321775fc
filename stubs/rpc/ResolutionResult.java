// Stand-in for io.grpc.NameResolver.ResolutionResult (addresses or an error, attributes, service config).
package rpc;

import builders.ValueHolder;

public final class ResolutionResult {
    public final StatusOrValue addresses;
    public final ResultAttributes attributes;
    public final ConfigResult serviceConfig;

    public ResolutionResult(StatusOrValue addresses, ResultAttributes attributes, ConfigResult serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }

    /**
     * Returns a ValueHolder with empty attributes, not gRPC's ResolutionResult.Builder.
     */
    public static ValueHolder newBuilder() {
        return new ValueHolder(null, ResultAttributes.EMPTY, null);
    }
}
