package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for PayloadBatch messages; it adds no setters of its own.
 */
public final class PayloadBatchBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public PayloadBatchBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
