package app.config2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final DataMessage DEFAULT_INSTANCE;
  public static final int DATA_FIELD_NUMBER = 1;
  private static volatile Parser<DataMessage> PARSER;
  private String data_ = "";

  static {
    DataMessage dataMessage = new DataMessage();
    DEFAULT_INSTANCE = dataMessage;
    GeneratedMessageLite.registerDefaultInstance(DataMessage.class, dataMessage);
  }

  private DataMessage() {
  }

  private void clearData() {
    this.data_ = getDefaultInstance().getData();
  }

  public static DataMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static DataMessageBuilder newBuilder() {
    return (DataMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static DataMessage parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static DataMessage parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser<DataMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setData(String value) {
    value.getClass();
    this.data_ = value;
  }

  private void setDataBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.data_ = bytes.toStringUtf8();
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"data_"});
      case NEW_MUTABLE_INSTANCE:
        return new DataMessage();
      case NEW_BUILDER:
        return new DataMessageBuilder(DEFAULT_INSTANCE);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<DataMessage> parser = PARSER;
        if (parser == null) {
          synchronized (DataMessage.class) {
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

  public String getData() {
    return this.data_;
  }

  public ByteString getDataBytes() {
    return ByteString.copyFromUtf8(this.data_);
  }

  public static DataMessageBuilder newBuilder(DataMessage dataMessage) {
    return (DataMessageBuilder) DEFAULT_INSTANCE.createBuilder(dataMessage);
  }

  public static DataMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static DataMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static DataMessage parseFrom(ByteString bytes) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static DataMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  public static DataMessage parseFrom(byte[] data) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static DataMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static DataMessage parseFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static DataMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static DataMessage parseFrom(CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static DataMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
}
