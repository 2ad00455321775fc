package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * CdnList.newBuilder casts to this type, so the two must stay matched.
 */
public final class CdnListBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder
{ public CdnListBuilder(GeneratedMessageLite defaultInstance) { super(defaultInstance); }}
