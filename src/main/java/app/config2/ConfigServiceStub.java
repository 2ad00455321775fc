package app.config2;

import com.google.protobuf.ExtensionRegistryLite;

import s5.a0_2;
import s5.c0_2;

/**
 * Client stub for the config service; each call builds its method descriptor once and caches it.
 */
public final class ConfigServiceStub extends A5.a_2 {
    @Override // A5.a_2
    public final A5.a_2 c(s5.d_2 channel, s5.c_2 callOptions) {
        return new ConfigServiceStub(channel, callOptions);
    }

    /**
     * Unary call for getCdns; blocks until the response arrives.
     */
    public final GetCdnsResponse getCdns(GetCdnsRequest request) {
        s5.d_2 channel = (s5.d_2) this.a;
        // Double-checked lazy init: read the cache, then recheck under the class lock so only one
        // descriptor is stored.
        J3.u_2 suspendDelegate = WorkHelpers.cachedComponentD;
        if (suspendDelegate == null) {
            synchronized (WorkHelpers.class) {
                suspendDelegate = WorkHelpers.cachedComponentD;
                if (suspendDelegate == null) {
                    a0_2 builder = J3.u_2.f();
                    builder.d = c0_2.UNARY;
                    // Service and method names must match the server exactly or the call fails.
                    builder.e = J3.u_2.b("com.app.config.ConfigService", "getCdns");
                    builder.a = true;
                    GetCdnsRequest defaultInstance = GetCdnsRequest.getDefaultInstance();
                    // Unused local; the registry is not passed to the marshallers below.
                    ExtensionRegistryLite registry = z5.c_2.a;
                    // Marshallers use the default instances to parse request and response bytes.
                    builder.b = new z5.b_2(defaultInstance);
                    builder.c = new z5.b_2(GetCdnsResponse.getDefaultInstance());
                    suspendDelegate = builder.d();
                    WorkHelpers.cachedComponentD = suspendDelegate;
                }
            }
        }
        // The cast holds because the response marshaller above was built from GetCdnsResponse.
        return (GetCdnsResponse) A5.f_2.a(channel, suspendDelegate, (s5.c_2) this.b, request);
    }

    public final GetConfigsV2Response getConfigsV2(GetConfigsV2Request request) {
        s5.d_2 channel = (s5.d_2) this.a;
        // Each method has its own cache slot; sharing one would return the wrong descriptor.
        J3.u_2 suspendDelegate = WorkHelpers.cachedComponentA;
        if (suspendDelegate == null) {
            synchronized (WorkHelpers.class) {
                suspendDelegate = WorkHelpers.cachedComponentA;
                if (suspendDelegate == null) {
                    a0_2 builder = J3.u_2.f();
                    builder.d = c0_2.UNARY;
                    builder.e = J3.u_2.b("com.app.config.ConfigService", "getConfigsV2");
                    builder.a = true;
                    GetConfigsV2Request defaultInstance = GetConfigsV2Request.getDefaultInstance();
                    ExtensionRegistryLite registry = z5.c_2.a;
                    builder.b = new z5.b_2(defaultInstance);
                    builder.c = new z5.b_2(GetConfigsV2Response.getDefaultInstance());
                    suspendDelegate = builder.d();
                    WorkHelpers.cachedComponentA = suspendDelegate;
                }
            }
        }
        return (GetConfigsV2Response) A5.f_2.a(channel, suspendDelegate, (s5.c_2) this.b, request);
    }

    public final GetVersionResponse getVersion(GetVersionRequest request) {
        s5.d_2 channel = (s5.d_2) this.a;
        // Same lazy, lock-guarded caching as getCdns, in a separate slot.
        J3.u_2 suspendDelegate = WorkHelpers.cachedComponentC;
        if (suspendDelegate == null) {
            synchronized (WorkHelpers.class) {
                suspendDelegate = WorkHelpers.cachedComponentC;
                if (suspendDelegate == null) {
                    a0_2 builder = J3.u_2.f();
                    builder.d = c0_2.UNARY;
                    builder.e = J3.u_2.b("com.app.config.ConfigService", "getVersion");
                    builder.a = true;
                    GetVersionRequest defaultInstance = GetVersionRequest.getDefaultInstance();
                    ExtensionRegistryLite registry = z5.c_2.a;
                    builder.b = new z5.b_2(defaultInstance);
                    builder.c = new z5.b_2(GetVersionResponse.getDefaultInstance());
                    suspendDelegate = builder.d();
                    WorkHelpers.cachedComponentC = suspendDelegate;
                }
            }
        }
        return (GetVersionResponse) A5.f_2.a(channel, suspendDelegate, (s5.c_2) this.b, request);
    }

    public ConfigServiceStub(s5.d_2 channel, s5.c_2 callOptions) {
        super(channel, callOptions);
    }
}
