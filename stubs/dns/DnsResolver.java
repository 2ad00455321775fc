// Stand-in for gRPC's DnsNameResolver (the host it resolves).
package dns;

public class DnsResolver {
    public final String host;

    public DnsResolver(String host) {
        this.host = host;
    }
}
