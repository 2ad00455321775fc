// Stand-in for a component type of the bundle MultiTypeWrapper.create() builds (its library is not shown by the callers).
package parts;

public class Component {
}
