// Stand-in for play-services-measurement's config flags (each with its default value).
package measurement;

public final class MeasurementConfig {
    public static final Flag UPLOAD_DELAY = new Flag(5000L);
    public static final Flag SGTM_BATCH_UPLOAD = new Flag(false);
    public static final Flag MIN_UPLOAD_LATENCY = new Flag(500L);
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag(1209600000L);

    private MeasurementConfig() {
    }

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The flag's value; the override wins when given. */
        public Object value(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
