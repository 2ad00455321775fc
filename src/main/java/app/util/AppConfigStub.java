/*
 * Blocking gRPC client stub for two unary calls on the AppConfigService: getConfigs sends a
 * ConfigRequest and returns a ConfigResponse, and getVersion sends a VersionRequest and returns a
 * VersionResponse. Each method gets its MethodDescriptor from a static field in AppUtils. On first
 * use it builds that descriptor with protobuf-lite marshallers, holding a lock on AppUtils.class.
 * Every stub instance therefore shares one descriptor per method. The call then runs on the stub's
 * channel with its current call options.
 */
package app.util;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class AppConfigStub extends AbstractStub {
    @Override
    public final AbstractStub build(Channel channel, CallOptions callOptions) {
        return new AppConfigStub(channel, callOptions);
    }

    public final ConfigResponse getConfigs(ConfigRequest configRequest) {
        Channel channel = getChannel();
        CallOptions callOptions = getCallOptions();
        MethodDescriptor methodDescriptor = AppUtils.getConfigsMethod;
        // Build the unary method descriptor once and cache it
        if (methodDescriptor == null) {
            synchronized (AppUtils.class) {
                // The field is read again under the lock because another thread may have built and
                // stored the descriptor while this one waited; without the re-read, a second
                // descriptor would be built.
                methodDescriptor = AppUtils.getConfigsMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appConfig.AppConfigService", "getConfigs"));
                    methodBuilder.setSampledToLocalTracing(true);
                    methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(ConfigRequest.getDefaultInstance()));
                    methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(ConfigResponse.getDefaultInstance()));
                    methodDescriptor = methodBuilder.build();
                    AppUtils.getConfigsMethod = methodDescriptor;
                }
            }
        }
        // Blocks the calling thread until the server replies; a failed call surfaces as a
        // StatusRuntimeException rather than as a return value.
        return (ConfigResponse) ClientCalls.blockingUnaryCall(channel, methodDescriptor, callOptions, configRequest);
    }

    public final VersionResponse getVersion(VersionRequest versionRequest) {
        Channel channel = getChannel();
        CallOptions callOptions = getCallOptions();
        // Uses getVersionMethod, not getConfigsMethod; sharing one field would hand getVersion the
        // getConfigs descriptor.
        MethodDescriptor methodDescriptor = AppUtils.getVersionMethod;
        // Build the unary method descriptor once and cache it
        if (methodDescriptor == null) {
            synchronized (AppUtils.class) {
                // This is the same re-read under the lock as in getConfigs; both methods share the
                // AppUtils.class lock, so building one descriptor briefly holds up the other.
                methodDescriptor = AppUtils.getVersionMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appConfig.AppConfigService", "getVersion"));
                    methodBuilder.setSampledToLocalTracing(true);
                    methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(VersionRequest.getDefaultInstance()));
                    methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(VersionResponse.getDefaultInstance()));
                    methodDescriptor = methodBuilder.build();
                    AppUtils.getVersionMethod = methodDescriptor;
                }
            }
        }
        return (VersionResponse) ClientCalls.blockingUnaryCall(channel, methodDescriptor, callOptions, versionRequest);
    }

    public AppConfigStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
