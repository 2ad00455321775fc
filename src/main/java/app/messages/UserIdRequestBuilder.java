/*
 * Builder for UserIdRequest messages that UserIdRequest's NEW_BUILDER case creates from its shared
 * default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserIdRequestBuilder extends GeneratedMessageLite.Builder<UserIdRequest, UserIdRequestBuilder>
    implements MessageLiteOrBuilder {
  // Construct using app.messages.UserIdRequest.newBuilder()
  public UserIdRequestBuilder(GeneratedMessageLite instance) {
    // The cast throws ClassCastException for any message that is not a UserIdRequest.
    super((UserIdRequest) instance);
  }

}
