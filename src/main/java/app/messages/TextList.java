package app.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class TextList extends
    GeneratedMessageLite<
        TextList, TextListBuilder>
    implements MessageLiteOrBuilder {
  private TextList() {
    texts_ = emptyProtobufList();
  }
  public static final int TEXTS_FIELD_NUMBER = 1;
  private Internal.ProtobufList<TextEntry> texts_;
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  public List<TextEntry> getTextsList() {
    return texts_;
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  public List<? extends TextEntryOrBuilder> 
      getTextsOrBuilderList() {
    return texts_;
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  public int getTextsCount() {
    return texts_.size();
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  public TextEntry getTexts(int index) {
    return texts_.get(index);
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  public TextEntryOrBuilder getTextsOrBuilder(
      int index) {
    return texts_.get(index);
  }
  private void ensureTextsIsMutable() {
    Internal.ProtobufList<TextEntry> tmp = texts_;
    if (!tmp.isModifiable()) {
      texts_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void setTexts(
      int index, TextEntry value) {
    value.getClass();
  ensureTextsIsMutable();
    texts_.set(index, value);
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void addTexts(TextEntry value) {
    value.getClass();
  ensureTextsIsMutable();
    texts_.add(value);
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void addTexts(
      int index, TextEntry value) {
    value.getClass();
  ensureTextsIsMutable();
    texts_.add(index, value);
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void addAllTexts(
      Iterable<? extends TextEntry> values) {
    ensureTextsIsMutable();
    AbstractMessageLite.addAll(
        values, texts_);
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void clearTexts() {
    texts_ = emptyProtobufList();
  }
  /**
   * <code>repeated TextEntry texts = 1;</code>
   */
  private void removeTexts(int index) {
    ensureTextsIsMutable();
    texts_.remove(index);
  }

  public static TextList parseFrom(
      ByteBuffer data)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextList parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextList parseFrom(ByteString data)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextList parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextList parseFrom(
      byte[] data)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TextList parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TextList parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextList parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TextList parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static TextList parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TextList parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TextList parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  @Override

  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TextList();
      }
      case NEW_BUILDER: {
        return new TextListBuilder(DEFAULT_INSTANCE);
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "texts_",
            TextEntry.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<TextList> parser = PARSER;
        if (parser == null) {
          synchronized (TextList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TextList>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final TextList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TextList();
    GeneratedMessageLite.registerDefaultInstance(
      TextList.class, DEFAULT_INSTANCE);
  }

  public static TextList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TextListBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static TextListBuilder newBuilder(TextList prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static Parser<TextList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<TextList> PARSER;

  
}
