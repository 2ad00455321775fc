// Stand-in for the library's receiver of state values that app.events.StateEmitter publishes to.
package sink;

public interface StateSink {
}
