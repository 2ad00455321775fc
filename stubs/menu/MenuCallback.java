// Stand-in for AndroidX appcompat's MenuPresenter.Callback.
package menu;

public interface MenuCallback {
    boolean onOpenSubMenu(MenuTree menu);

    void onCloseMenu(MenuTree menu, boolean allMenusAreClosing);
}
