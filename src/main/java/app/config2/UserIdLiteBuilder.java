package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Second lite builder taking any default instance; nothing shown constructs it.
 */
public final class UserIdLiteBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public UserIdLiteBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
