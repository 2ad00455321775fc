// Stand-in for io.grpc.StatusOr (a value, or the status that says why there is none).
package rpc;

public final class StatusOrValue {
    public final CallStatus status;
    public final Object value;

    public StatusOrValue(CallStatus status, Object value) {
        this.status = status;
        this.value = value;
    }
}
