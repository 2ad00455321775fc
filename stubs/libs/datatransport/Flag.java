// Stand-in for datatransport's SchedulerConfig.Flag.
package libs.datatransport;

public enum Flag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
