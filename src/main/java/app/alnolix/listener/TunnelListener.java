/*
 * Callback for code that reports a loaded tunnel event.
 */
package app.alnolix.listener;

public interface TunnelListener {
    void onLoaded(TunnelEvent event);
}
