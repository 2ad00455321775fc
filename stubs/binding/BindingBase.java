// Stand-in for AndroidX databinding's ViewDataBinding as its rebind runnable sees it.
package binding;

import android.view.View;
import java.lang.ref.ReferenceQueue;

public class BindingBase {
    public static final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public static final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    public final View root;
    public boolean pendingRebind;
    public int executions;

    public BindingBase(View root) {
        this.root = root;
    }

    public void executePendingBindings() {
        executions++;
    }
}
