package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Response of ConfigService.getVersion: the version of the configs the server holds.
 */
public final class GetVersionResponse extends GeneratedMessageLite<GetVersionResponse, GetVersionResponseBuilder> implements MessageLiteOrBuilder {
    private static final GetVersionResponse DEFAULT_INSTANCE;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static volatile Parser<GetVersionResponse> PARSER;
    private long version_;

    static {
        GetVersionResponse defaultInstance = new GetVersionResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetVersionResponse.class, defaultInstance);
    }

    private GetVersionResponse() {
    }

    public static GetVersionResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetVersionResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetVersionResponse parseFrom(byte[] data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public long getVersion() {
        return version_;
    }

    void setVersion(long value) {
        version_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0002", new Object[]{"version_"});
            case NEW_MUTABLE_INSTANCE:
                return new GetVersionResponse();
            case NEW_BUILDER:
                return new GetVersionResponseBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetVersionResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetVersionResponse.class) {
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
