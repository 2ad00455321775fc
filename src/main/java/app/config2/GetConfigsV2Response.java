package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Response of ConfigService.getConfigsV2: the configs as one JSON document.
 */
public final class GetConfigsV2Response extends GeneratedMessageLite<GetConfigsV2Response, GetConfigsV2ResponseBuilder> implements MessageLiteOrBuilder {
    private static final GetConfigsV2Response DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 1;
    private static volatile Parser<GetConfigsV2Response> PARSER;
    private String data_ = "";

    static {
        GetConfigsV2Response defaultInstance = new GetConfigsV2Response();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetConfigsV2Response.class, defaultInstance);
    }

    private GetConfigsV2Response() {
    }

    public static GetConfigsV2Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetConfigsV2ResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetConfigsV2Response parseFrom(byte[] data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getData() {
        return data_;
    }

    void setData(String value) {
        value.getClass();
        data_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"data_"});
            case NEW_MUTABLE_INSTANCE:
                return new GetConfigsV2Response();
            case NEW_BUILDER:
                return new GetConfigsV2ResponseBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetConfigsV2Response> parser = PARSER;
                if (parser == null) {
                    synchronized (GetConfigsV2Response.class) {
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
