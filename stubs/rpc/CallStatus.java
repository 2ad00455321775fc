// Stand-in for io.grpc.Status as the merged code uses it (hands on to the real one).
package rpc;

import io.grpc.Status;

public final class CallStatus {
    public static final CallStatus OK = new CallStatus(Status.OK);
    public static final CallStatus RESOLVE_FAILURE = new CallStatus(Status.UNAVAILABLE);
    public final Status status;

    public CallStatus(Status status) {
        this.status = status;
    }

    public boolean isOk() {
        return status.isOk();
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(status.withDescription(description));
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(status.withCause(cause));
    }

    @Override
    public String toString() {
        return status.toString();
    }
}
