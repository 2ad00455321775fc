/*
 * Builds a GetCdnsRequest from the default instance by setting its user id.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetCdnsRequest.
 */
public final class GetCdnsRequestBuilder extends GeneratedMessageLite.Builder<GetCdnsRequest, GetCdnsRequestBuilder> {
    GetCdnsRequestBuilder() {
        super(GetCdnsRequest.getDefaultInstance());
    }

    public GetCdnsRequestBuilder setUserId(String value) {
        // The message is copied first, so the shared default instance never changes.
        copyOnWrite();
        instance.setUserId(value);
        return this;
    }
}
