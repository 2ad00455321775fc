// Stand-in for io.grpc.Attributes of a resolution result.
package rpc;

public final class ResultAttributes {
    public static final ResultAttributes EMPTY = new ResultAttributes();
}
