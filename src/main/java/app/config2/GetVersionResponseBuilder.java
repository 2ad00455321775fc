/*
 * Sets the long version of a GetVersionResponse through a chainable builder that starts from the
 * shared default instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetVersionResponse.
 */
public final class GetVersionResponseBuilder extends GeneratedMessageLite.Builder<GetVersionResponse, GetVersionResponseBuilder> {
    GetVersionResponseBuilder() {
        super(GetVersionResponse.getDefaultInstance());
    }

    public GetVersionResponseBuilder setVersion(long value) {
        // The version is written to the builder's own copy, not the default.
        copyOnWrite();
        instance.setVersion(value);
        return this;
    }
}
