package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no setters of its own; building relies on the inherited base methods.
 */
public final class DataMessageBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder
{ public DataMessageBuilder(GeneratedMessageLite defaultInstance) { super(defaultInstance); }}
