package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal;

import java.util.List;

/**
 * Response of ConfigService.getCdns: the CDNs the server holds.
 */
public final class GetCdnsResponse extends GeneratedMessageLite<GetCdnsResponse, GetCdnsResponseBuilder> implements MessageLiteOrBuilder {
    private static final GetCdnsResponse DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 1;
    private static volatile Parser<GetCdnsResponse> PARSER;
    private Internal.ProtobufList<Cdn> data_ = GeneratedMessageLite.emptyProtobufList();

    static {
        GetCdnsResponse defaultInstance = new GetCdnsResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetCdnsResponse.class, defaultInstance);
    }

    private GetCdnsResponse() {
    }

    public static GetCdnsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GetCdnsResponseBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static GetCdnsResponse parseFrom(byte[] data) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public List<Cdn> getDataList() {
        return data_;
    }

    void addAllData(Iterable<? extends Cdn> values) {
        if (!data_.isModifiable()) {
            data_ = GeneratedMessageLite.mutableCopy(data_);
        }
        for (Cdn cdn : values) {
            data_.add(cdn);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"data_", Cdn.class});
            case NEW_MUTABLE_INSTANCE:
                return new GetCdnsResponse();
            case NEW_BUILDER:
                return new GetCdnsResponseBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetCdnsResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetCdnsResponse.class) {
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
