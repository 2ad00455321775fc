// Stand-in for play-services-measurement's session manager as it goes to the background.
package measurement;

public class MeasurementBackgroundManager extends MeasurementComponent {
    public final SessionTimer sessionTimer = new SessionTimer();
    public boolean backgrounded;

    public MeasurementBackgroundManager(Object runtime) {
        super(runtime);
    }
}
