package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserIdResponseBuilder extends GeneratedMessageLite.Builder<UserIdResponse, UserIdResponseBuilder>
    implements MessageLiteOrBuilder {
  // Construct using app.messages.UserIdResponse.newBuilder()
  public UserIdResponseBuilder(GeneratedMessageLite instance) {
    // Any instance other than a UserIdResponse fails this cast with ClassCastException.
    super((UserIdResponse) instance);
  }

}
