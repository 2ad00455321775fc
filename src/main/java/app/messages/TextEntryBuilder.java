/*
 * Builder for TextEntry messages, started from a message instance cast to TextEntry.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class TextEntryBuilder extends GeneratedMessageLite.Builder
    implements TextEntryOrBuilder {
  public TextEntryBuilder(GeneratedMessageLite instance) {
    super((TextEntry) instance);
  }

}
