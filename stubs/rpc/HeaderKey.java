// Stand-in for io.grpc.Metadata.Key (a lower-case header name and its marshaller).
package rpc;

import java.util.Locale;

public final class HeaderKey {
    public final String name;
    public final Object marshaller;

    public HeaderKey(String name, Object marshaller) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.marshaller = marshaller;
    }
}
