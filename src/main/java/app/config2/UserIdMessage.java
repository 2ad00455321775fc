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

public final class UserIdMessage extends GeneratedMessageLite<UserIdMessage, UserIdMessageBuilder> implements MessageLiteOrBuilder {
  private static final UserIdMessage DEFAULT_INSTANCE;
  private static volatile Parser<UserIdMessage> PARSER;
  public static final int USER_ID_FIELD_NUMBER = 1;
  private String userId_ = "";

  static {
    UserIdMessage userIdMessage = new UserIdMessage();
    DEFAULT_INSTANCE = userIdMessage;
    GeneratedMessageLite.registerDefaultInstance(UserIdMessage.class, userIdMessage);
  }

  private UserIdMessage() {
  }

  private void clearUserId() {
    this.userId_ = getDefaultInstance().getUserId();
  }

  // Gives callers outside this class access to the private setter.
  public static void assignUserId(UserIdMessage userIdMessage, String value) {
    userIdMessage.setUserId(value);
  }

  public static UserIdMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static UserIdMessageBuilder newBuilder() {
    return (UserIdMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static UserIdMessage parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static UserIdMessage parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser<UserIdMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setUserId(String value) {
    value.getClass();
    this.userId_ = value;
  }

  private void setUserIdBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.userId_ = bytes.toStringUtf8();
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208", new Object[]{"userId_"});
      case NEW_MUTABLE_INSTANCE:
        return new UserIdMessage();
      case NEW_BUILDER:
        return new UserIdMessageBuilder(DEFAULT_INSTANCE);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<UserIdMessage> parser = PARSER;
        if (parser == null) {
          synchronized (UserIdMessage.class) {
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

  public String getUserId() {
    return this.userId_;
  }

  public ByteString getUserIdBytes() {
    return ByteString.copyFromUtf8(this.userId_);
  }

  public static UserIdMessageBuilder newBuilder(UserIdMessage userIdMessage) {
    return (UserIdMessageBuilder) DEFAULT_INSTANCE.createBuilder(userIdMessage);
  }

  public static UserIdMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static UserIdMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static UserIdMessage parseFrom(ByteString bytes) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static UserIdMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  public static UserIdMessage parseFrom(byte[] data) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static UserIdMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static UserIdMessage parseFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static UserIdMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static UserIdMessage parseFrom(CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static UserIdMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
}
