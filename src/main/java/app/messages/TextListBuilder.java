/*
 * Builder for TextList messages that TextList's NEW_BUILDER case creates from TextList's shared
 * default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TextListBuilder extends GeneratedMessageLite.Builder<TextList, TextListBuilder>
    implements MessageLiteOrBuilder {
  // Construct using app.messages.TextList.newBuilder()
  public TextListBuilder(GeneratedMessageLite instance) {
    // Passing any message other than a TextList fails this cast.
    super((TextList) instance);
  }

}
