/*
 * Builder for UserId, created from its default instance; it implements only the library's
 * MessageLiteOrBuilder.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserIdBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public UserIdBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
