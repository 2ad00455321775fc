package app.alnolix.listener;

/** What a TunnelListener is told when the tunnel has loaded; its callers read nothing from it. */
public final class TunnelEvent {
}
