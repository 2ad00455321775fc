// Stand-in for play-services-measurement's service (no members are called).
package measurement;

public class MeasurementService {
}
