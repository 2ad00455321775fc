/*
 * Builder for Category, created from Category's default instance; it declares no setters itself.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

public final class CategoryBuilder extends GeneratedMessageLite.Builder implements CategoryOrBuilder {
    public CategoryBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
