/*
 * One Parcelable creator serves three saved-state types, and the kind fixed at construction
 * decides which one createFromParcel builds and which array type newArray returns. The
 * single-argument createFromParcel takes the same paths with a null class loader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import savedstate.SavedStateImpl;

import parcelstate.ParcelState;

/**
 * One creator serves three types chosen by kind: 0 gives AbsSavedState.EMPTY_STATE, 1 gives
 * SavedStateImpl, any other value gives ParcelState.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 0: {
                // The stored super state is read and must be null; if it is not, an
                // IllegalStateException is thrown. The shared EMPTY_STATE instance is returned
                // rather than a new object.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            }
            case 1: {
                return new SavedStateImpl(parcel, classLoader);
            }
            default: {
                return new ParcelState(parcel, classLoader);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                // Kind 0 returns an AbsSavedState array, which can hold the EMPTY_STATE instance
                // that createFromParcel produces.
                return new AbsSavedState[size];
            }
            case 1: {
                return new SavedStateImpl[size];
            }
            default: {
                return new ParcelState[size];
            }
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                // This is the same super-state check as the class-loader variant, reading with a
                // null loader.
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            }
            case 1: {
                return new SavedStateImpl(parcel, null);
            }
            default: {
                return new ParcelState(parcel, null);
            }
        }
    }
}
