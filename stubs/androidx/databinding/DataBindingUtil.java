// Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime is not served): inflates a
// layout and hands its root to the app's mapper, <package>.DataBinderMapperImpl, the class the
// data-binding compiler registers for the app.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.BindingBase;
import app.databinding.DataBinderMapper;

public final class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    public static <T extends BindingBase> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child of the parent is bound; the library binds every view the inflation
        // added, since a merge layout can add several.
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BindingBase> T bind(View root, int layoutId) {
        // A view that already has a binding gets that binding back here; the library's bind with a
        // layout id always asks the mapper.
        BindingBase existing = BindingBase.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) mapper(root.getContext()).findDataBinder(root, layoutId);
    }

    private static synchronized DataBinderMapper mapper(Context context) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(context.getPackageName() + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper for " + context.getPackageName(), e);
            }
        }
        return mapper;
    }
}
