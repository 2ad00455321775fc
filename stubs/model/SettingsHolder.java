// Stand-in for the Crashlytics holder of its controller.
package model;

public class SettingsHolder {
    public final Object controller;

    public SettingsHolder(Object controller) {
        this.controller = controller;
    }
}
