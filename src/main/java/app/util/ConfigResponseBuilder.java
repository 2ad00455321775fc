/*
 * Builder type for ConfigResponse, created from its default instance by ConfigResponse.newBuilder
 * and the NEW_BUILDER case of dynamicMethod.
 */
package app.util;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ConfigResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ConfigResponseBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
