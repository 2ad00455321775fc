// Stand-in for androidx.databinding's baseAdapters mapper (databinding-runtime is not served): the
// library declares no layouts of this app, so it maps none.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import app.databinding.BindingBase;
import app.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public BindingBase getDataBinder(View view, int layoutId) {
        return null;
    }
}
