// Stand-in for AndroidX customview's AbsSavedState.EMPTY_STATE (the saved state of a view with none).
package app.parcel;

import androidx.customview.view.AbsSavedState;

public final class EmptyState {
    public static final AbsSavedState EMPTY = AbsSavedState.EMPTY_STATE;

    private EmptyState() {
    }
}
