// Stand-in for an AndroidX appcompat popup callback interface (no members of its own are called).
package widget;

public interface PopupCallback {
}
