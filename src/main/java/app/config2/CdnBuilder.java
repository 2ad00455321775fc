/*
 * Builder for Cdn, created from Cdn's default instance; it declares no setters itself.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

public final class CdnBuilder extends GeneratedMessageLite.Builder implements CdnOrBuilder {
    public CdnBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
