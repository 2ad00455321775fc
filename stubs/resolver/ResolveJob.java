// Stand-in for gRPC's DnsNameResolver resolve job (its resolver and listener).
package resolver;

public class ResolveJob {
    public final Object resolver;
    public final Object listener;

    public ResolveJob(Object resolver, Object listener) {
        this.resolver = resolver;
        this.listener = listener;
    }
}
