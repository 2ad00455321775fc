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

public final class ClientInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final ClientInfo DEFAULT_INSTANCE;
   public static final int ID_FIELD_NUMBER = 1;
   public static final int USER_ID_FIELD_NUMBER = 2;
   public static final int PLATFORM_FIELD_NUMBER = 3;
   public static final int DEVICE_FIELD_NUMBER = 4;
   public static final int APP_VERSION_FIELD_NUMBER = 5;
   private static volatile Parser PARSER;
   private String id_ = "";
   private String userId_ = "";
   private String platform_ = "";
   private String device_ = "";
   private String appVersion_ = "";

   private ClientInfo() {
   }

   public String getId() {
      return this.id_;
   }

   public ByteString getIdBytes() {
      return ByteString.copyFromUtf8(this.id_);
   }

   private void setId(String value) {
      value.getClass();
      this.id_ = value;
   }

   private void clearId() {
      this.id_ = getDefaultInstance().getId();
   }

   private void setIdBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.id_ = value.toStringUtf8();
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

   public String getPlatform() {
      return this.platform_;
   }

   public ByteString getPlatformBytes() {
      return ByteString.copyFromUtf8(this.platform_);
   }

   private void setPlatform(String value) {
      value.getClass();
      this.platform_ = value;
   }

   private void clearPlatform() {
      this.platform_ = getDefaultInstance().getPlatform();
   }

   private void setPlatformBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.platform_ = value.toStringUtf8();
   }

   public String getDevice() {
      return this.device_;
   }

   public ByteString getDeviceBytes() {
      return ByteString.copyFromUtf8(this.device_);
   }

   private void setDevice(String value) {
      value.getClass();
      this.device_ = value;
   }

   private void clearDevice() {
      this.device_ = getDefaultInstance().getDevice();
   }

   private void setDeviceBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.device_ = value.toStringUtf8();
   }

   public String getAppVersion() {
      return this.appVersion_;
   }

   public ByteString getAppVersionBytes() {
      return ByteString.copyFromUtf8(this.appVersion_);
   }

   private void setAppVersion(String value) {
      value.getClass();
      this.appVersion_ = value;
   }

   private void clearAppVersion() {
      this.appVersion_ = getDefaultInstance().getAppVersion();
   }

   private void setAppVersionBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.appVersion_ = value.toStringUtf8();
   }

   public static ClientInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static ClientInfo parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
   }

   public static ClientInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ClientInfo parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static ClientInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static ClientInfo parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
   }

   public static ClientInfo parseFrom(InputStream stream) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static ClientInfo parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ClientInfo parseDelimitedFrom(InputStream stream) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static ClientInfo parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
   }

   public static ClientInfo parseFrom(CodedInputStream input) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static ClientInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return (ClientInfo)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
   }

   public static ClientInfoBuilder newBuilder() {
      return (ClientInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ClientInfoBuilder newBuilder(ClientInfo prototype) {
      return (ClientInfoBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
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
            Object[] fields = new Object[]{"id_", "userId_", "platform_", "device_", "appVersion_"};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ", fields);
         case 3:
            return new ClientInfo();
         case 4:
            return new ClientInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(ClientInfo.class) {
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

   public static void setIdOf(ClientInfo message, String value) {
      message.setId(value);
   }

   public static void setUserIdOf(ClientInfo message, String value) {
      message.setUserId(value);
   }

   public static void setDefaultPlatform(ClientInfo message) {
      message.setPlatform("ANDROID");
   }

   public static void setDeviceOf(ClientInfo message, String value) {
      message.setDevice(value);
   }

   public static void setDefaultAppVersion(ClientInfo message) {
      message.setAppVersion("4.4.10");
   }

   public static ClientInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      DEFAULT_INSTANCE = new ClientInfo();
      GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
   }
}
