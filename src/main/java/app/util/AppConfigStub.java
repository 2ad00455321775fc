package app.util;

import com.google.protobuf.ExtensionRegistryLite;

import marshal.MarshallerSupport;
import marshal.ProtoMarshaller;
import rpc.CallType;
import rpc.MethodBuilder;
import rpc.RpcCallOptions;
import rpc.RpcChannel;
import stub.BaseStub;
import stub.UnaryCalls;
import tls.SuspendDelegate;

public final class AppConfigStub extends BaseStub {
    @Override
    public final BaseStub build(RpcChannel channel, RpcCallOptions callOptions) {
        // Returns a fresh stub with the given channel and options; this one is left unchanged.
        return new AppConfigStub(channel, callOptions);
    }

    /**
     * Sends one request and waits for one response; the descriptor is built on first call.
     */
    public final ConfigResponse getConfigs(ConfigRequest configRequest) {
        RpcChannel channel = (RpcChannel) this.channel;
        RpcCallOptions callOptions = (RpcCallOptions) this.callOptions;
        SuspendDelegate suspendDelegate = AppUtils.primaryPool;
        // Build the unary method descriptor once and cache it
        if (suspendDelegate == null) {
            synchronized (AppUtils.class) {
                // Re-read under the lock: another thread may have stored the descriptor since the
                // first check, and building again would replace it.
                suspendDelegate = AppUtils.primaryPool;
                if (suspendDelegate == null) {
                    MethodBuilder methodBuilder = SuspendDelegate.newBuilder();
                    methodBuilder.type = CallType.UNARY;
                    methodBuilder.fullMethodName = SuspendDelegate.generateFullMethodName("com.app.appConfig.AppConfigService", "getConfigs");
                    methodBuilder.sampledToLocalTracing = true;
                    ConfigRequest defaultInstance = ConfigRequest.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = MarshallerSupport.extensionRegistry;
                    methodBuilder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                    ConfigResponse defaultInstance2 = ConfigResponse.getDefaultInstance();
                    methodBuilder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                    suspendDelegate = methodBuilder.build();
                    // Published only after every builder field is set, so later callers skip the
                    // lock entirely.
                    AppUtils.primaryPool = suspendDelegate;
                }
            }
        }
        // The cast relies on the response marshaller having been built from ConfigResponse.
        return (ConfigResponse) UnaryCalls.blockingCall(channel, suspendDelegate, callOptions, configRequest);
    }

    public final VersionResponse getVersion(VersionRequest versionRequest) {
        RpcChannel channel = (RpcChannel) this.channel;
        RpcCallOptions callOptions = (RpcCallOptions) this.callOptions;
        // Uses secondaryPool, not primaryPool; sharing one field would hand getVersion the
        // getConfigs descriptor.
        SuspendDelegate suspendDelegate = AppUtils.secondaryPool;
        // Build the unary method descriptor once and cache it
        if (suspendDelegate == null) {
            synchronized (AppUtils.class) {
                suspendDelegate = AppUtils.secondaryPool;
                if (suspendDelegate == null) {
                    MethodBuilder methodBuilder = SuspendDelegate.newBuilder();
                    methodBuilder.type = CallType.UNARY;
                    methodBuilder.fullMethodName = SuspendDelegate.generateFullMethodName("com.app.appConfig.AppConfigService", "getVersion");
                    methodBuilder.sampledToLocalTracing = true;
                    VersionRequest defaultInstance = VersionRequest.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = MarshallerSupport.extensionRegistry;
                    methodBuilder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                    VersionResponse defaultInstance2 = VersionResponse.getDefaultInstance();
                    methodBuilder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                    suspendDelegate = methodBuilder.build();
                    AppUtils.secondaryPool = suspendDelegate;
                }
            }
        }
        // The cast matches the VersionResponse marshaller set when the descriptor was built.
        return (VersionResponse) UnaryCalls.blockingCall(channel, suspendDelegate, callOptions, versionRequest);
    }

    public AppConfigStub(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }
}
