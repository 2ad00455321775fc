// Stand-in for an AndroidX appcompat popup listener interface (no members of its own are called).
package widget;

public interface PopupListener {
}
