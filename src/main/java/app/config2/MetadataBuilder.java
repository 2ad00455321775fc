/*
 * Builder for Metadata, created by Metadata's NEW_BUILDER case from its shared default instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MetadataBuilder extends GeneratedMessageLite.Builder<Metadata, MetadataBuilder> implements MessageLiteOrBuilder {
  public MetadataBuilder(GeneratedMessageLite defaultInstance) {
    // Any argument that is not a Metadata fails this cast with ClassCastException.
    super((Metadata) defaultInstance);
  }
}
