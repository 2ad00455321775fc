// Stand-in for AndroidX appcompat's CascadingMenuPopup hover runnable (opens the hovered item's sub-menu).
package menu;

public class QueuedRunnable implements Runnable {
    public final Object owner;
    public final ShownMenu next;
    public final MenuEntry item;
    public final MenuTree menu;
    public final int kind;

    public QueuedRunnable(Object owner, ShownMenu next, MenuEntry item, MenuTree menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only closes the next menu, unlike CascadingMenuPopup, whose runnable also opens the
        // hovered item's enabled sub-menu.
        if (next != null) {
            next.menu.close(false);
        }
    }
}
