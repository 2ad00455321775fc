package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class TextItemBuilder extends GeneratedMessageLite.Builder
    implements TextEntryOrBuilder {
  public TextItemBuilder(GeneratedMessageLite instance) {
    // Any instance other than a TextEntry fails this cast with ClassCastException.
    super((TextEntry) instance);
  }

}
