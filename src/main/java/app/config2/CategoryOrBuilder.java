/*
 * Marker type shared by Category and CategoryBuilder; it adds no methods.
 */
package app.config2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CategoryOrBuilder extends MessageLiteOrBuilder {
}
