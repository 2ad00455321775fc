// Stand-in for play-services-measurement's utilities (client version, eligibility, upload policy).
package measurement;

public class MeasurementUtils extends MeasurementComponent {
    public int clientVersion = 0;
    public long eligibility = 0;

    public MeasurementUtils(Object runtime) {
        super(runtime);
    }

    public int clientVersion() {
        return clientVersion;
    }

    public long eligibilityStatus() {
        return eligibility;
    }

    public boolean isUploadImmediate(String packageName, Object policy) {
        return false;
    }
}
