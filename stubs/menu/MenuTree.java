// Stand-in for AndroidX appcompat's MenuBuilder (a menu that can be closed, in a tree of sub-menus).
package menu;

public class MenuTree {
    public boolean closed;

    public MenuTree rootMenu() {
        return this;
    }

    /** Closes the menu; the flag says whether all menus are closing. */
    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
