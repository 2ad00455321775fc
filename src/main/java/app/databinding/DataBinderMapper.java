package app.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Finds the binding class for an inflated layout (the role of androidx.databinding's
 * DataBinderMapper). A mapper answers null for a layout that is not its own, and may name further
 * mappers to ask.
 */
public abstract class DataBinderMapper {
    public abstract BindingBase getDataBinder(View view, int layoutId);

    public List<DataBinderMapper> getDataBinderMappers() {
        return Collections.emptyList();
    }

    /** This mapper's binding for the view, else the first one that a chained mapper gives. */
    public BindingBase findDataBinder(View view, int layoutId) {
        BindingBase binding = getDataBinder(view, layoutId);
        if (binding != null) {
            return binding;
        }
        for (DataBinderMapper mapper : getDataBinderMappers()) {
            binding = mapper.findDataBinder(view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
