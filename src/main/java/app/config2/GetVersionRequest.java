package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Request of ConfigService.getVersion: the user it is asked for.
 */
public final class GetVersionRequest extends GeneratedMessageLite<GetVersionRequest, GetVersionRequestBuilder> implements MessageLiteOrBuilder {
    private static final GetVersionRequest DEFAULT_INSTANCE;
    public static final int USER_ID_FIELD_NUMBER = 1;
    private static volatile Parser<GetVersionRequest> PARSER;
    private String userId_ = "";

    static {
        GetVersionRequest defaultInstance = new GetVersionRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetVersionRequest.class, defaultInstance);
    }

    private GetVersionRequest() {
    }

    public static GetVersionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetVersionRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetVersionRequest parseFrom(byte[] data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getUserId() {
        return userId_;
    }

    void setUserId(String value) {
        value.getClass();
        userId_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"userId_"});
            case NEW_MUTABLE_INSTANCE:
                return new GetVersionRequest();
            case NEW_BUILDER:
                return new GetVersionRequestBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetVersionRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GetVersionRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
