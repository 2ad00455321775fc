// Stand-in for AndroidX core's AutoScrollHelper.ClampedScroller (ramp-up and ramp-down of an auto scroll).
package scroll;

public class ScrollState {
    public long startTime;
    public long stopTime = -1;
    public long lastTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;
    public float velocity;

    /** The ramp at [time]: up from 0 to 1 after the start, down again after the stop. */
    public float valueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            return Math.min(1f, Math.max(0f, (time - startTime) / (float) rampUpDuration)) * 0.5f;
        }
        float down = Math.min(1f, Math.max(0f, (time - stopTime) / (float) rampDownDuration));
        return 1f - stopValue + stopValue * down;
    }
}
