// Stand-in for AndroidX appcompat's MenuPresenter callbacks.
package libs.appcompat;

public interface MenuPresenter {
    boolean isEnabled(MenuBuilderWrapper menu);

    void onUpdate(MenuBuilderWrapper menu, boolean allowToggle);
}
