// Stand-in for the client behind remote.RemoteInterface that ConfigHolder kind 2 holds.
package client;

import remote.RemoteInterface;

public class RemoteClient implements RemoteInterface {
}
