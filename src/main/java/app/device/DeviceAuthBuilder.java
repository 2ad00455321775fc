/*
 * Builder for DeviceAuth messages with no setters of its own; DeviceAuth.newBuilder casts
 * createBuilder's result to this type.
 */
package app.device;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DeviceAuthBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public DeviceAuthBuilder(GeneratedMessageLite defaultInstance) {
      super(defaultInstance);
   }
}
