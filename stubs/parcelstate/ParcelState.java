// Stand-in for an AndroidX widget's saved state that app.parcel.ParcelableCreator's other kinds read; keeps the super state.
package parcelstate;

import android.os.Parcel;
import androidx.customview.view.AbsSavedState;

public class ParcelState extends AbsSavedState {
    public ParcelState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
