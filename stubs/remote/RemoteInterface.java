// Stand-in for the remote interface that ConfigHolder kind 2 holds (its library is not shown).
package remote;

public interface RemoteInterface {
}
