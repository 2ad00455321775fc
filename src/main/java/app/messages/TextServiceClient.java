/*
 * gRPC client stub for the TextService, offering two blocking unary calls: getTexts and
 * getVersion. Each method lazily builds its MethodDescriptor once, with protobuf-lite marshallers
 * for its request and reply types, and stores it on TextServiceDescriptors. It then sends the call
 * over this stub's channel with its call options.
 */
package app.messages;

import io.grpc.MethodDescriptor;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class TextServiceClient extends AbstractStub {
    @Override
    public final AbstractStub build(Channel channel, CallOptions callOptions) {
        return new TextServiceClient(channel, callOptions);
    }

    public final TextList getTexts(UserIdRequest userIdRequest) {
        Channel channel = getChannel();
        // The descriptor is cached in a static field on TextServiceDescriptors, so every client instance
        // shares one.
        MethodDescriptor descriptor = TextServiceDescriptors.getTextsDescriptor;
        if (descriptor == null) {
            synchronized (TextServiceDescriptors.class) {
                // Re-read under the TextServiceDescriptors lock so that threads racing past the first
                // check build it only once.
                descriptor = TextServiceDescriptors.getTextsDescriptor;
                if (descriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // generateFullMethodName joins service and method with a slash, giving
                    // "com.app.appText.TextService/getTexts".
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appText.TextService", "getTexts"));
                    builder.setSampledToLocalTracing(true);
                    UserIdRequest defaultInstance = UserIdRequest.getDefaultInstance();
                    // The marshallers serialize the request and parse the reply using the message
                    // types' default instances as prototypes.
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(TextList.getDefaultInstance()));
                    descriptor = builder.build();
                    TextServiceDescriptors.getTextsDescriptor = descriptor;
                }
            }
        }
        // Blocks the calling thread until the server replies. A non-OK status is thrown as a
        // StatusRuntimeException rather than returned.
        return (TextList) ClientCalls.blockingUnaryCall(channel, descriptor, getCallOptions(), userIdRequest);
    }

    /**
     * The request here is a TextVersionRequest and the reply a VersionInfo; it is cached in a separate
     * field from getTexts.
     */
    public final VersionInfo getVersion(TextVersionRequest request) {
        Channel channel = getChannel();
        MethodDescriptor descriptor = TextServiceDescriptors.getVersionDescriptor;
        if (descriptor == null) {
            synchronized (TextServiceDescriptors.class) {
                // This uses the same lock and double check as getTexts, but on its own field, so
                // building one descriptor never fills the other.
                descriptor = TextServiceDescriptors.getVersionDescriptor;
                if (descriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appText.TextService", "getVersion"));
                    builder.setSampledToLocalTracing(true);
                    TextVersionRequest defaultInstance = TextVersionRequest.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(VersionInfo.getDefaultInstance()));
                    descriptor = builder.build();
                    TextServiceDescriptors.getVersionDescriptor = descriptor;
                }
            }
        }
        // Blocking call that sends the version request and returns the parsed VersionInfo.
        return (VersionInfo) ClientCalls.blockingUnaryCall(channel, descriptor, getCallOptions(), request);
    }

    /**
     * The channel and options are kept by AbstractStub and read back through getChannel and
     * getCallOptions in both calls.
     */
    public TextServiceClient(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
