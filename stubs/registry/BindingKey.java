// Stand-in for a binding key of that registry (its library is not shown by the callers).
package registry;

public class BindingKey {
}
