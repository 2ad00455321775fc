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

public final class DeviceAuth extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final DeviceAuth DEFAULT_INSTANCE;
   public static final int DEVICE_ID_FIELD_NUMBER = 1;
   public static final int USER_ID_FIELD_NUMBER = 2;
   public static final int TOKEN_FIELD_NUMBER = 3;
   private static volatile Parser PARSER;
   private String deviceId_ = "";
   private String userId_ = "";
   private String token_ = "";

   private DeviceAuth() {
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

   public String getUserId() {
      return this.userId_;
   }

   public ByteString getUserIdBytes() {
      return ByteString.copyFromUtf8(this.userId_);
   }

   private void setUserId(String value) {
      value.getClass();
      this.userId_ = value;
   }

   private void clearUserId() {
      this.userId_ = getDefaultInstance().getUserId();
   }

   private void setUserIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.userId_ = value.toStringUtf8();
   }

   public String getToken() {
      return this.token_;
   }

   public ByteString getTokenBytes() {
      return ByteString.copyFromUtf8(this.token_);
   }

   private void setToken(String value) {
      value.getClass();
      this.token_ = value;
   }

   private void clearToken() {
      this.token_ = getDefaultInstance().getToken();
   }

   private void setTokenBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.token_ = value.toStringUtf8();
   }

   public static DeviceAuth parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static DeviceAuth parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static DeviceAuth parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceAuth parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static DeviceAuth parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static DeviceAuth parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static DeviceAuth parseFrom(InputStream stream) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static DeviceAuth parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static DeviceAuth parseDelimitedFrom(InputStream stream) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static DeviceAuth parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static DeviceAuth parseFrom(CodedInputStream input) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static DeviceAuth parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return (DeviceAuth)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static DeviceAuthBuilder newBuilder() {
      return (DeviceAuthBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static DeviceAuthBuilder newBuilder(DeviceAuth prototype) {
      return (DeviceAuthBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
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
            Object[] fields = new Object[]{"deviceId_", "userId_", "token_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ", fields);
         case 3:
            return new DeviceAuth();
         case 4:
            return new DeviceAuthBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(DeviceAuth.class) {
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

   public static void setDeviceIdOf(DeviceAuth message, String value) {
      message.setDeviceId(value);
   }

   public static void setUserIdOf(DeviceAuth message, String value) {
      message.setUserId(value);
   }

   public static void setTokenOf(DeviceAuth message, String value) {
      message.setToken(value);
   }

   public static DeviceAuth getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new DeviceAuth();
      GeneratedMessageLite.registerDefaultInstance(DeviceAuth.class, DEFAULT_INSTANCE);
   }
}
