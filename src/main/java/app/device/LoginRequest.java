package app.device;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LoginRequest extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final LoginRequest DEFAULT_INSTANCE;
   public static final int DEVICE_ID_FIELD_NUMBER = 1;
   public static final int USERNAME_FIELD_NUMBER = 3;
   private static volatile Parser PARSER;
   private String deviceId_ = "";
   private String username_ = "";

   private LoginRequest() {
   }

   public String getDeviceId() {
      return this.deviceId_;
   }

   public ByteString getDeviceIdBytes() {
      return ByteString.copyFromUtf8(this.deviceId_);
   }

   private void setDeviceId(String value) {
      value.getClass();
      this.deviceId_ = value;
   }

   private void clearDeviceId() {
      this.deviceId_ = getDefaultInstance().getDeviceId();
   }

   private void setDeviceIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.deviceId_ = value.toStringUtf8();
   }

   public String getUsername() {
      return this.username_;
   }

   public ByteString getUsernameBytes() {
      return ByteString.copyFromUtf8(this.username_);
   }

   private void setUsername(String value) {
      value.getClass();
      this.username_ = value;
   }

   private void clearUsername() {
      this.username_ = getDefaultInstance().getUsername();
   }

   private void setUsernameBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.username_ = value.toStringUtf8();
   }

   public static LoginRequest parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static LoginRequest parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static LoginRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static LoginRequest parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static LoginRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static LoginRequest parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static LoginRequest parseFrom(InputStream stream) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static LoginRequest parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static LoginRequest parseDelimitedFrom(InputStream stream) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static LoginRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static LoginRequest parseFrom(CodedInputStream input) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static LoginRequest parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return (LoginRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static LoginRequestBuilder newBuilder() {
      return (LoginRequestBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static LoginRequestBuilder newBuilder(LoginRequest prototype) {
      return (LoginRequestBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   // Lite runtime dispatch: the ordinal selects which part of the message machinery is requested.
   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object[] fields = new Object[]{"deviceId_", "username_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0003\u0002\u0000\u0000\u0000\u0001Ȉ\u0003Ȉ", fields);
         case 3:
            return new LoginRequest();
         case 4:
            return new LoginRequestBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(LoginRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static void setDeviceIdOf(LoginRequest message, String value) {
      message.setDeviceId(value);
   }

   public static void setUsernameOf(LoginRequest message, String value) {
      message.setUsername(value);
   }

   public static LoginRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new LoginRequest();
      GeneratedMessageLite.registerDefaultInstance(LoginRequest.class, DEFAULT_INSTANCE);
   }
}
