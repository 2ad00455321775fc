// Stand-in for the destination value MultiTypeWrapper.findDestination() returns (its library is not shown by the callers).
package config;

public class ConfigValue {
    public final Object value;

    public ConfigValue(Object value) {
        this.value = value;
    }
}
