/*
 * Builder for UserIdMessage, created by UserIdMessage's NEW_BUILDER case from its shared default
 * instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserIdMessageBuilder extends GeneratedMessageLite.Builder<UserIdMessage, UserIdMessageBuilder> implements MessageLiteOrBuilder {
  public UserIdMessageBuilder(GeneratedMessageLite defaultInstance) {
    // Any argument that is not a UserIdMessage fails this cast with ClassCastException.
    super((UserIdMessage) defaultInstance);
  }
}
