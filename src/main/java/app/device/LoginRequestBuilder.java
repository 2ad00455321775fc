/*
 * Builder for LoginRequest messages with no setters of its own; LoginRequest.newBuilder casts
 * createBuilder's result to this type.
 */
package app.device;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LoginRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public LoginRequestBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
