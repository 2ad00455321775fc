/*
 * Builder for UserIdRequest; its NEW_BUILDER case creates one from the default instance, and
 * newBuilder casts to it.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * It declares no setters of its own, so edits go through inherited Builder methods.
 */
public final class UserIdRequestBuilder extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder
{ public UserIdRequestBuilder(GeneratedMessageLite defaultInstance) { super(defaultInstance); }}
