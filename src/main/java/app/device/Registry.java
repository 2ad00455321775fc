/*
 * Builds one unary method descriptor per call when the class loads. Each descriptor pairs a
 * lite-protobuf marshaller for its request type with one for Empty, under the full name
 * SERVICE/name. Each public call sends its request on the stub's channel with the stub's call
 * options and drops the Empty answer. build() lets AbstractStub's with-methods, such as
 * withDeadline, return a new Registry on the same channel.
 */
package app.device;

import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

/**
 * Client stub for the device service (com.app.device.DeviceService): the device's info, its push
 * token and its last-seen time. Blocking unary calls; each answers an empty message.
 */
public final class Registry extends AbstractStub<Registry> {
    /**
     * A compile-time constant, so it is already set when the static descriptors below read it.
     */
    public static final String SERVICE = "com.app.device.DeviceService";

    /**
     * The request marshaller is built from the type's default instance, which the lite parser uses
     * to read that message type.
     */
    private static final MethodDescriptor<ClientInfo, Empty> SAVE_DEVICE = method("saveDevice", ClientInfo.getDefaultInstance());
    private static final MethodDescriptor<DeviceAuth, Empty> SAVE_TOKEN = method("saveToken", DeviceAuth.getDefaultInstance());
    private static final MethodDescriptor<LoginRequest, Empty> UPDATE_LAST_SEEN = method("updateLastSeen", LoginRequest.getDefaultInstance());

    public Registry(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected Registry build(Channel channel, CallOptions callOptions) {
        return new Registry(channel, callOptions);
    }

    public void saveDevice(ClientInfo request) {
        // Blocks the calling thread until the server answers; a failed call throws
        // StatusRuntimeException.
        ClientCalls.blockingUnaryCall(getChannel(), SAVE_DEVICE, getCallOptions(), request);
    }

    public void saveToken(DeviceAuth request) {
        ClientCalls.blockingUnaryCall(getChannel(), SAVE_TOKEN, getCallOptions(), request);
    }

    public void updateLastSeen(LoginRequest request) {
        ClientCalls.blockingUnaryCall(getChannel(), UPDATE_LAST_SEEN, getCallOptions(), request);
    }

    @SuppressWarnings("unchecked")
    private static <T extends MessageLite> MethodDescriptor<T, Empty> method(String name, T defaultInstance) {
        // setFullMethodName joins the two parts with a slash, for example SERVICE/saveDevice.
        return MethodDescriptor.<T, Empty>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(Empty.getDefaultInstance()))
                .build();
    }
}
