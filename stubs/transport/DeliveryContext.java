// Stand-in for datatransport's TransportContext (a backend and a priority).
package transport;

import priorities.Priority;

public class DeliveryContext {
    public final String backendName;
    public final Priority priority;

    public DeliveryContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /**
     * Unlike datatransport's TransportContext, this stub holds no extras, so the copy carries only
     * the backend name and the new priority.
     */
    public DeliveryContext withPriority(Priority priority) {
        return new DeliveryContext(backendName, priority);
    }
}
