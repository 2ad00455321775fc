/*
 * Builder for VersionInfo messages that VersionInfo's NEW_BUILDER case creates from its shared
 * default instance.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VersionInfoBuilder extends GeneratedMessageLite.Builder<VersionInfo, VersionInfoBuilder>
    implements MessageLiteOrBuilder {
  // Construct using app.messages.VersionInfo.newBuilder()
  public VersionInfoBuilder(GeneratedMessageLite instance) {
    // Passing any message other than a VersionInfo fails this cast.
    super((VersionInfo) instance);
  }

}
