// Stand-in for an entry of that registry (its library is not shown by the callers).
package registry;

public class RegistryEntry {
    public final boolean overridden;
    public final Object value;

    public RegistryEntry(boolean overridden, Object value) {
        this.overridden = overridden;
        this.value = value;
    }
}
