package app.config2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for CategoryList messages; it adds no setters of its own.
 */
public final class CategoryListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public CategoryListBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
