// Stand-in for play-services-base's LifecycleCallback (told when its host starts and stops).
package app.view;

public interface LifecycleCallback {
    void onStart();

    void onStop();
}
