package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TextVersionRequestBuilder extends GeneratedMessageLite.Builder<TextVersionRequest, TextVersionRequestBuilder>
    implements MessageLiteOrBuilder {
  // Construct using app.messages.TextVersionRequest.newBuilder()
  public TextVersionRequestBuilder(GeneratedMessageLite instance) {
    // Any instance other than a TextVersionRequest fails this cast with ClassCastException.
    super((TextVersionRequest) instance);
  }

}
