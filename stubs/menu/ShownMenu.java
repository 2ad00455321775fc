// Stand-in for AndroidX appcompat's CascadingMenuPopup.CascadingMenuInfo (one shown menu).
package menu;

public class ShownMenu {
    public final MenuTree menu;

    public ShownMenu(MenuTree menu) {
        this.menu = menu;
    }
}
