// Stand-in for the library's predicate with a current value that app.events.StateEmitter consults.
package app.events;

public interface StateProvider {
    boolean matches(Object update);

    Object current();
}
