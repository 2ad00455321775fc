// Stand-in for the library's optional state value that app.events.StateEmitter sends (Present or Absent).
package states;

public abstract class StateValue {
}
