package app.device;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Lite builder that only passes the supplied default instance to the base class; it adds no
 * setters.
 */
public final class ProtoMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public ProtoMessageBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
