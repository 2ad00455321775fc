package app.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TextEntry extends GeneratedMessageLite implements TextEntryOrBuilder {
    private static final TextEntry DEFAULT_INSTANCE;
    public static final int LABEL_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 2;
    private String label_ = "";
    private String text_ = "";

    static {
        TextEntry textEntry = new TextEntry();
        DEFAULT_INSTANCE = textEntry;
        GeneratedMessageLite.registerDefaultInstance(TextEntry.class, textEntry);
    }

    private TextEntry() {
    }

    private void clearLabel() {
        this.label_ = getDefaultInstance().getLabel();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    public static TextEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextEntryBuilder newBuilder() {
        return (TextEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TextEntry parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TextEntry parseFrom(ByteBuffer byteBuffer) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setLabel(String str) {
        str.getClass();
        this.label_ = str;
    }

    private void setLabelBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.label_ = bytes.toStringUtf8();
    }

    private void setText(String str) {
        str.getClass();
        this.text_ = str;
    }

    private void setTextBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.text_ = bytes.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"label_", "text_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            case 3:
                return new TextEntry();
            case 4:
                return new TextEntryBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TextEntry.class) {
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

    public String getLabel() {
        return this.label_;
    }

    public ByteString getLabelBytes() {
        return ByteString.copyFromUtf8(this.label_);
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public static TextEntryBuilder newBuilder(TextEntry textEntry) {
        return (TextEntryBuilder) DEFAULT_INSTANCE.createBuilder(textEntry);
    }

    public static TextEntry parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TextEntry parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static TextEntry parseFrom(ByteString bytes) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static TextEntry parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static TextEntry parseFrom(byte[] data) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TextEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TextEntry parseFrom(InputStream inputStream) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TextEntry parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static TextEntry parseFrom(CodedInputStream input) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TextEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (TextEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
