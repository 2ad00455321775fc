/*
 * Sets the JSON data string of a GetConfigsV2Response through a chainable builder that starts from
 * the shared default instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetConfigsV2Response.
 */
public final class GetConfigsV2ResponseBuilder extends GeneratedMessageLite.Builder<GetConfigsV2Response, GetConfigsV2ResponseBuilder> {
    GetConfigsV2ResponseBuilder() {
        super(GetConfigsV2Response.getDefaultInstance());
    }

    public GetConfigsV2ResponseBuilder setData(String value) {
        // Writes go to the builder's own copy; a null value throws, because the message's setData
        // calls getClass on it.
        copyOnWrite();
        instance.setData(value);
        return this;
    }
}
