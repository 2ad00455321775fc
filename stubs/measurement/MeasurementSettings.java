// Stand-in for play-services-measurement's settings (flags per app).
package measurement;

public class MeasurementSettings {
    public Object contextProvider;
    public Object uploadPolicy;
    public boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isEnabled(Object app, MeasurementConfig.Flag flag) {
        return Boolean.TRUE.equals(flag.value(null));
    }

    public long getLong(String app, MeasurementConfig.Flag flag) {
        return (Long) flag.value(null);
    }
}
