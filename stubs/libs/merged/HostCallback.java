// Stand-in for an interface DigestStateHolder implements (its library is not shown by the callers); no members of its own are called.
package libs.merged;

public interface HostCallback {
}
