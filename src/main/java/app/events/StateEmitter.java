/*
 * Publishes Present holding predicate.current() when predicate.matches(update) is true, and
 * Absent.INSTANCE otherwise, to the sink.
 */
package app.events;

import sink.StateSink;
import sink.StateSinkImpl;

import states.Absent;
import states.Present;
import states.StateValue;

/**
 * Predicate-based emission to a StateSink.
 */
public final class StateEmitter {
    public final StateProvider predicate;
    public final StateSink sink;

    public StateEmitter(StateProvider predicate, StateSink sink) {
        this.predicate = predicate;
        this.sink = sink;
    }

    public final void publish(Object update) {
        StateValue state = predicate.matches(update)? new Present(predicate.current()): Absent.INSTANCE;
        // The sink must be a StateSinkImpl; any other StateSink implementation makes this cast
        // throw ClassCastException.
        StateSinkImpl sinkImpl = (StateSinkImpl) sink;
        sinkImpl.emit(state);
    }
}
