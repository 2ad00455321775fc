// Stand-in for DataStore's corruption handler function.
package callbacks;

public interface ValueFunction {
    Object apply(Object value);
}
