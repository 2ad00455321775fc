package app.util;

import com.google.protobuf.ExtensionRegistryLite;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class AppConfigStub extends AbstractStub {
    @Override
    public final AbstractStub build(Channel channel, CallOptions callOptions) {
        // Returns a fresh stub with the given channel and options; this one is left unchanged.
        return new AppConfigStub(channel, callOptions);
    }

    /**
     * Sends one request and waits for one response; the descriptor is built on first call.
     */
    public final ConfigResponse getConfigs(ConfigRequest configRequest) {
        Channel channel = getChannel();
        CallOptions callOptions = getCallOptions();
        MethodDescriptor suspendDelegate = AppUtils.primaryPool;
        // Build the unary method descriptor once and cache it
        if (suspendDelegate == null) {
            synchronized (AppUtils.class) {
                // Re-read under the lock: another thread may have stored the descriptor since the
                // first check, and building again would replace it.
                suspendDelegate = AppUtils.primaryPool;
                if (suspendDelegate == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appConfig.AppConfigService", "getConfigs"));
                    methodBuilder.setSampledToLocalTracing(true);
                    ConfigRequest defaultInstance = ConfigRequest.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
                    methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    ConfigResponse defaultInstance2 = ConfigResponse.getDefaultInstance();
                    methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    suspendDelegate = methodBuilder.build();
                    // Published only after every builder field is set, so later callers skip the
                    // lock entirely.
                    AppUtils.primaryPool = suspendDelegate;
                }
            }
        }
        // The cast relies on the response marshaller having been built from ConfigResponse.
        return (ConfigResponse) ClientCalls.blockingUnaryCall(channel, suspendDelegate, callOptions, configRequest);
    }

    public final VersionResponse getVersion(VersionRequest versionRequest) {
        Channel channel = getChannel();
        CallOptions callOptions = getCallOptions();
        // Uses secondaryPool, not primaryPool; sharing one field would hand getVersion the
        // getConfigs descriptor.
        MethodDescriptor suspendDelegate = AppUtils.secondaryPool;
        // Build the unary method descriptor once and cache it
        if (suspendDelegate == null) {
            synchronized (AppUtils.class) {
                suspendDelegate = AppUtils.secondaryPool;
                if (suspendDelegate == null) {
                    MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                    methodBuilder.setType(MethodDescriptor.MethodType.UNARY);
                    methodBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.appConfig.AppConfigService", "getVersion"));
                    methodBuilder.setSampledToLocalTracing(true);
                    VersionRequest defaultInstance = VersionRequest.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
                    methodBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    VersionResponse defaultInstance2 = VersionResponse.getDefaultInstance();
                    methodBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(defaultInstance2));
                    suspendDelegate = methodBuilder.build();
                    AppUtils.secondaryPool = suspendDelegate;
                }
            }
        }
        // The cast matches the VersionResponse marshaller set when the descriptor was built.
        return (VersionResponse) ClientCalls.blockingUnaryCall(channel, suspendDelegate, callOptions, versionRequest);
    }

    public AppConfigStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
