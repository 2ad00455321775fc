package app.messages;

import J3.u_2;

import com.google.protobuf.ExtensionRegistryLite;

import s5.a0_2;
import s5.c0_2;

/**
 * Client for the unary calls of com.app.appText.TextService; each method returns the decoded
 * response directly.
 */
public final class TextServiceClient extends A5.a_2 {
    @Override
    public final A5.a_2 c(s5.d_2 channel, s5.c_2 callOptions) {
        // Returns a new client with the given channel and options, leaving this one unchanged.
        return new TextServiceClient(channel, callOptions);
    }

    public final TextList getTexts(UserIdRequest userIdRequest) {
        s5.d_2 channel = (s5.d_2) this.a;
        // The descriptor is cached in a static field on CloseableUtils, so every client instance
        // shares one.
        u_2 descriptor = CloseableUtils.getTextsDescriptor;
        if (descriptor == null) {
            synchronized (CloseableUtils.class) {
                // Re-read under the CloseableUtils lock so that threads racing past the first
                // check build it only once.
                descriptor = CloseableUtils.getTextsDescriptor;
                if (descriptor == null) {
                    a0_2 builder = u_2.f();
                    builder.d = c0_2.UNARY;
                    // The full method name must match the server's service and method names
                    // exactly.
                    builder.e = u_2.b("com.app.appText.TextService", "getTexts");
                    builder.a = true;
                    UserIdRequest defaultInstance = UserIdRequest.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = z5.c_2.a;
                    builder.b = new z5.b_2(defaultInstance);
                    TextList defaultInstance2 = TextList.getDefaultInstance();
                    builder.c = new z5.b_2(defaultInstance2);
                    descriptor = builder.d();
                    CloseableUtils.getTextsDescriptor = descriptor;
                }
            }
        }
        return (TextList) A5.f_2.a(channel, descriptor, (s5.c_2) this.b, userIdRequest);
    }

    /**
     * The request here is a UserIdResponse and the reply a VersionInfo; it is cached in a separate
     * field from getTexts.
     */
    public final VersionInfo getVersion(UserIdResponse userIdResponse) {
        s5.d_2 channel = (s5.d_2) this.a;
        u_2 descriptor = CloseableUtils.getVersionDescriptor;
        if (descriptor == null) {
            synchronized (CloseableUtils.class) {
                descriptor = CloseableUtils.getVersionDescriptor;
                if (descriptor == null) {
                    a0_2 builder = u_2.f();
                    builder.d = c0_2.UNARY;
                    builder.e = u_2.b("com.app.appText.TextService", "getVersion");
                    builder.a = true;
                    UserIdResponse defaultInstance = UserIdResponse.getDefaultInstance();
                    ExtensionRegistryLite extensionRegistry = z5.c_2.a;
                    builder.b = new z5.b_2(defaultInstance);
                    VersionInfo defaultInstance2 = VersionInfo.getDefaultInstance();
                    builder.c = new z5.b_2(defaultInstance2);
                    descriptor = builder.d();
                    CloseableUtils.getVersionDescriptor = descriptor;
                }
            }
        }
        return (VersionInfo) A5.f_2.a(channel, descriptor, (s5.c_2) this.b, userIdResponse);
    }

    public TextServiceClient(s5.d_2 channel, s5.c_2 callOptions) {
        super(channel, callOptions);
    }
}
