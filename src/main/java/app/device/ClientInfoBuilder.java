/*
 * Builder for ClientInfo messages with no setters of its own; ClientInfo.newBuilder casts
 * createBuilder's result to this type.
 */
package app.device;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ClientInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public ClientInfoBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
