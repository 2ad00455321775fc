/*
 * Declares no members of its own, so it behaves exactly as the BaseView it extends.
 */
package app.view2;

import widget.BaseView;

public final class SharedView extends BaseView {
}
