// Stand-in for AndroidX appcompat's MenuItemImpl.
package menu;

public class MenuEntry {
}
