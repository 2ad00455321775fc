/*
 * Sets the user id of a GetVersionRequest through a chainable builder that starts from the shared
 * default instance.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetVersionRequest.
 */
public final class GetVersionRequestBuilder extends GeneratedMessageLite.Builder<GetVersionRequest, GetVersionRequestBuilder> {
    GetVersionRequestBuilder() {
        super(GetVersionRequest.getDefaultInstance());
    }

    public GetVersionRequestBuilder setUserId(String value) {
        copyOnWrite();
        // A null id throws here, because the message's setUserId calls getClass on it.
        instance.setUserId(value);
        return this;
    }
}
