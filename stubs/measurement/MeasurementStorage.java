// Stand-in for play-services-measurement's local storage (resets per session).
package measurement;

public class MeasurementStorage {
    public int resets;

    public void reset() {
        resets++;
    }
}
