/*
 * Marker type shared by Cdn and CdnBuilder, adding no methods.
 */
package app.config2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CdnOrBuilder extends MessageLiteOrBuilder {
}
