/*
 * Builds a GetCdnsResponse from the default instance by appending CDNs to its data list.
 */
package app.config2;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of GetCdnsResponse.
 */
public final class GetCdnsResponseBuilder extends GeneratedMessageLite.Builder<GetCdnsResponse, GetCdnsResponseBuilder> {
    GetCdnsResponseBuilder() {
        super(GetCdnsResponse.getDefaultInstance());
    }

    public GetCdnsResponseBuilder addAllData(Iterable<? extends Cdn> value) {
        // The message is copied before appending, so the shared default is left unchanged;
        // repeated calls append rather than replace.
        copyOnWrite();
        instance.addAllData(value);
        return this;
    }
}
