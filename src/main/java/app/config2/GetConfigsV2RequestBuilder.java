/*
 * Sets the user id of a GetConfigsV2Request through a chainable builder that starts from the
 * message's shared default instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetConfigsV2Request.
 */
public final class GetConfigsV2RequestBuilder extends GeneratedMessageLite.Builder<GetConfigsV2Request, GetConfigsV2RequestBuilder> {
    GetConfigsV2RequestBuilder() {
        super(GetConfigsV2Request.getDefaultInstance());
    }

    public GetConfigsV2RequestBuilder setUserId(String value) {
        // copyOnWrite gives the builder its own instance, so the default stays unchanged.
        copyOnWrite();
        instance.setUserId(value);
        return this;
    }
}
