// Stand-in for play-services-measurement's service request (its payload).
package request;

public class ServiceRequest {
    public final Object payload;

    public ServiceRequest(Object payload) {
        this.payload = payload;
    }
}
