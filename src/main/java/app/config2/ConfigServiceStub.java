/*
 * Blocking gRPC client for three unary calls on com.app.config.ConfigService. Each call method
 * builds its MethodDescriptor on first use and caches it in a static field of WorkHelpers, so
 * every stub instance shares it. Marshallers come from the request and response default instances
 * through ProtoLiteUtils. A call then runs over the stub's channel with its call options and holds
 * the calling thread until the reply arrives or the call fails.
 */
package app.config2;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class ConfigServiceStub extends AbstractStub {
    @Override
    public final AbstractStub build(Channel channel, CallOptions callOptions) {
        return new ConfigServiceStub(channel, callOptions);
    }

    /**
     * Sends one request and blocks for one response; a failed call comes back as the exception
     * ClientCalls throws, not as a null result.
     */
    public final GetCdnsResponse getCdns(GetCdnsRequest request) {
        Channel channel = getChannel();
        MethodDescriptor method = WorkHelpers.getCdnsMethod;
        // Double-checked locking: the unlocked read skips the lock once a descriptor is cached,
        // and the second read inside the lock keeps two threads from both building one.
        if (method == null) {
            synchronized (WorkHelpers.class) {
                method = WorkHelpers.getCdnsMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    // generateFullMethodName joins service and method with a slash, giving
                    // "com.app.config.ConfigService/getCdns", which must match the name the server
                    // registers.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.config.ConfigService", "getCdns"));
                    builder.setSampledToLocalTracing(true);
                    GetCdnsRequest defaultInstance = GetCdnsRequest.getDefaultInstance();
                    // The default instances give the marshallers their parsers, so responses
                    // decode as GetCdnsResponse.
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(GetCdnsResponse.getDefaultInstance()));
                    method = builder.build();
                    WorkHelpers.getCdnsMethod = method;
                }
            }
        }
        return (GetCdnsResponse) ClientCalls.blockingUnaryCall(channel, method, getCallOptions(), request);
    }

    public final GetConfigsV2Response getConfigsV2(GetConfigsV2Request request) {
        Channel channel = getChannel();
        // Same lazy caching as getCdns, but through its own WorkHelpers field and method name.
        MethodDescriptor method = WorkHelpers.getConfigsV2Method;
        if (method == null) {
            synchronized (WorkHelpers.class) {
                method = WorkHelpers.getConfigsV2Method;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.config.ConfigService", "getConfigsV2"));
                    builder.setSampledToLocalTracing(true);
                    GetConfigsV2Request defaultInstance = GetConfigsV2Request.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(GetConfigsV2Response.getDefaultInstance()));
                    method = builder.build();
                    WorkHelpers.getConfigsV2Method = method;
                }
            }
        }
        return (GetConfigsV2Response) ClientCalls.blockingUnaryCall(channel, method, getCallOptions(), request);
    }

    public final GetVersionResponse getVersion(GetVersionRequest request) {
        Channel channel = getChannel();
        // Same pattern again for getVersion; each method locks the same WorkHelpers class.
        MethodDescriptor method = WorkHelpers.getVersionMethod;
        if (method == null) {
            synchronized (WorkHelpers.class) {
                method = WorkHelpers.getVersionMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.config.ConfigService", "getVersion"));
                    builder.setSampledToLocalTracing(true);
                    GetVersionRequest defaultInstance = GetVersionRequest.getDefaultInstance();
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(defaultInstance));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(GetVersionResponse.getDefaultInstance()));
                    method = builder.build();
                    WorkHelpers.getVersionMethod = method;
                }
            }
        }
        return (GetVersionResponse) ClientCalls.blockingUnaryCall(channel, method, getCallOptions(), request);
    }

    /**
     * AbstractStub keeps the channel and options; each call reads them back through getChannel and
     * getCallOptions.
     */
    public ConfigServiceStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
