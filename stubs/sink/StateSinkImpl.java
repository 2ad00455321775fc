// Stand-in for the library's state receiver: keeps the last state it was sent.
package sink;

import states.StateValue;

public class StateSinkImpl implements StateSink {
    public volatile StateValue last;

    public void emit(StateValue state) {
        last = state;
    }
}
