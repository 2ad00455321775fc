// Stand-in for AndroidX appcompat's SubMenuBuilder (its item and parent menu).
package menu;

public class SubMenuTree extends MenuTree {
    public final MenuEntry item;
    public final MenuTree parentMenu;

    public SubMenuTree(MenuTree parentMenu, MenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuTree rootMenu() {
        return parentMenu.rootMenu();
    }
}
