// Stand-in for a Glide engine handle that ConfigHolder kind 4 holds.
package engine;

public class Handle {
}
