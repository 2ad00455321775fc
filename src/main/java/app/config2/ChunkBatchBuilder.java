package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * ChunkBatch.newBuilder casts to this type, so the two must stay matched.
 */
public final class ChunkBatchBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder
{ public ChunkBatchBuilder(GeneratedMessageLite defaultInstance) { super(defaultInstance); }}
