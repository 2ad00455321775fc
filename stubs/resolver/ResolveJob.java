// Stand-in for gRPC's DnsNameResolver resolve job (its resolver and listener).
package resolver;

import dns.DnsResolver;
import rpc.ResolutionListener;

public class ResolveJob {
    public final DnsResolver resolver;
    public final ResolutionListener listener;

    public ResolveJob(DnsResolver resolver, ResolutionListener listener) {
        this.resolver = resolver;
        this.listener = listener;
    }
}
