// Stand-in for a type of the merged class app.okhttp.ServiceFactory whose library its callers do not show (told when its host stops or is destroyed).
package app.device;

public interface DeviceCallback {
    void onStop();

    void onDestroy();
}
