// Stand-in for an AndroidX widget's saved state that app.parcel.ParcelableCreator kind 1 reads; keeps the super state.
package savedstate;

import android.os.Parcel;
import androidx.customview.view.AbsSavedState;

public class SavedStateImpl extends AbsSavedState {
    public SavedStateImpl(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
