// Stand-in for an option type of that bundle (its library is not shown by the callers).
package assembly;

public class ComponentOption {
}
