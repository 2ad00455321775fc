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

public final class Metadata extends GeneratedMessageLite<Metadata, MetadataBuilder> implements MessageLiteOrBuilder {
  private static final Metadata DEFAULT_INSTANCE;
  public static final int IMAGE_FIELD_NUMBER = 3;
  public static final int NOTES_FIELD_NUMBER = 1;
  private static volatile Parser<Metadata> PARSER = null;
  public static final int VERSION_FIELD_NUMBER = 2;
  private String image_ = "";
  private String notes_ = "";
  private long version_;

  static {
    Metadata metadata = new Metadata();
    DEFAULT_INSTANCE = metadata;
    GeneratedMessageLite.registerDefaultInstance(Metadata.class, metadata);
  }

  private Metadata() {
  }

  private void clearImage() {
    this.image_ = getDefaultInstance().getImage();
  }

  private void clearNotes() {
    this.notes_ = getDefaultInstance().getNotes();
  }

  private void clearVersion() {
    this.version_ = 0;
  }

  public static Metadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static MetadataBuilder newBuilder() {
    return (MetadataBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static Metadata parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static Metadata parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
  }

  public static Parser<Metadata> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private void setImage(String value) {
    value.getClass();
    this.image_ = value;
  }

  private void setImageBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.image_ = bytes.toStringUtf8();
  }

  private void setNotes(String value) {
    value.getClass();
    this.notes_ = value;
  }

  private void setNotesBytes(ByteString bytes) {
    AbstractMessageLite.checkByteStringIsUtf8(bytes);
    this.notes_ = bytes.toStringUtf8();
  }

  private void setVersion(long value) {
    this.version_ = value;
  }

  @Override // com.google.protobuf.GeneratedMessageLite
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0002\u0003\u0208",
            new Object[]{"notes_", "version_", "image_"});
      case NEW_MUTABLE_INSTANCE:
        return new Metadata();
      case NEW_BUILDER:
        return new MetadataBuilder(DEFAULT_INSTANCE);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<Metadata> parser = PARSER;
        if (parser == null) {
          synchronized (Metadata.class) {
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

  public String getImage() {
    return this.image_;
  }

  public ByteString getImageBytes() {
    return ByteString.copyFromUtf8(this.image_);
  }

  public String getNotes() {
    return this.notes_;
  }

  public ByteString getNotesBytes() {
    return ByteString.copyFromUtf8(this.notes_);
  }

  public long getVersion() {
    return this.version_;
  }

  public static MetadataBuilder newBuilder(Metadata metadata) {
    return (MetadataBuilder) DEFAULT_INSTANCE.createBuilder(metadata);
  }

  public static Metadata parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static Metadata parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
  }

  public static Metadata parseFrom(ByteString bytes) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static Metadata parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
  }

  public static Metadata parseFrom(byte[] data) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static Metadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static Metadata parseFrom(InputStream inputStream) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
  }

  public static Metadata parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }

  public static Metadata parseFrom(CodedInputStream input) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }

  public static Metadata parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
}
