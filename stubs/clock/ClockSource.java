// Stand-in for play-services-measurement's clock.
package clock;

public class ClockSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
