/*
 * Read interface implemented by TextEntry. It adds nothing beyond MessageLiteOrBuilder.
 */
package app.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TextEntryOrBuilder extends MessageLiteOrBuilder {
}
