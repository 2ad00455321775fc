package app.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quatanix.R;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The base of every generated binding (the role of androidx.databinding's ViewDataBinding, whose
 * runtime is not served here): it finds the tagged views of a layout, observes the view models'
 * LiveData in numbered slots, and re-runs the subclass's executeBindings on the main thread when a
 * setter or a LiveData change marks it dirty.
 */
public abstract class BindingBase {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** LiveData observers whose binding was collected; drained before each rebind. */
    public static final ReferenceQueue<BindingBase> referenceQueue = new ReferenceQueue<>();

    /** Runs the pending bindings of a root that was not attached when the rebind came due. */
    public static final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            BindingBase binding = getBinding(v);
            v.removeOnAttachStateChangeListener(this);
            if (binding != null) {
                binding.rebindRunnable.run();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final LiveDataListener[] listeners;
    public boolean pendingRebind;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private OnStartListener onStartListener;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (BindingBase.this) {
                pendingRebind = false;
            }
            Reference<? extends BindingBase> ref;
            while ((ref = referenceQueue.poll()) != null) {
                ((LiveDataListener) ref).unregister();
            }
            if (!root.isAttachedToWindow()) {
                root.removeOnAttachStateChangeListener(attachListener);
                root.addOnAttachStateChangeListener(attachListener);
            } else {
                executePendingBindings();
            }
        }
    };

    protected BindingBase(View root, int localFieldCount) {
        this.root = root;
        this.listeners = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** The binding that setRootTag (or the mapper) stored on a root view. */
    public static BindingBase getBinding(View view) {
        return view == null ? null : (BindingBase) view.getTag(R.id.dataBinding);
    }

    public void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    /**
     * Collects the layout's views into an array: the root (tag "layout/NAME_0") at 0, each view
     * tagged "binding_N" at N, and each view whose id viewsWithIds maps to a slot at that slot.
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            int underscore = tagText.lastIndexOf('_');
            index = underscore > 0 ? parseIndex(tagText, underscore + 1) : -1;
            if (index < 0) {
                index = 0;
            }
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = parseIndex(tagText, "binding_".length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        try {
            return Integer.parseInt(text.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /**
     * A LiveData in slot localFieldId changed (fieldId 0 is the whole value); the subclass marks
     * its dirty bits and answers whether a rebind is needed.
     */
    protected boolean onFieldChange(Object observable, int localFieldId, int fieldId) {
        return false;
    }

    /** Sets a layout variable by its BR id; no layout here declares variables set this way. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** No property-change callbacks are registered on bindings in this app, so nobody is told. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** The subclasses mark their dirty bits before calling this; it schedules the pass. */
    public void invalidateAll() {
        requestRebind();
    }

    /** Schedules executePendingBindings on the main thread, unless the owner is stopped. */
    public void requestRebind() {
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(rebindRunnable);
    }

    /** Runs executeBindings now if anything is dirty. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData is observed for the owner's lifetime; without an owner it is not observed. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null && onStartListener != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (onStartListener == null) {
                onStartListener = new OnStartListener(this);
            }
            owner.getLifecycle().addObserver(onStartListener);
        }
        for (LiveDataListener listener : listeners) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    /**
     * Observes liveData in slot localFieldId in place of what the slot observed before; null only
     * clears the slot. Returns whether the slot changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener current = listeners[localFieldId];
        if (current != null && current.target == liveData) {
            return false;
        }
        if (current != null) {
            current.unregister();
            listeners[localFieldId] = null;
        }
        if (liveData == null) {
            return true;
        }
        LiveDataListener listener = new LiveDataListener(this, localFieldId, liveData);
        listeners[localFieldId] = listener;
        listener.setLifecycleOwner(lifecycleOwner);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object observable) {
        if (onFieldChange(observable, localFieldId, 0)) {
            requestRebind();
        }
    }

    /** Observes one LiveData for a binding it holds weakly, so the binding can be collected. */
    private static final class LiveDataListener extends WeakReference<BindingBase> implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;
        private LifecycleOwner owner;

        LiveDataListener(BindingBase binding, int localFieldId, LiveData<?> target) {
            super(binding, referenceQueue);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (owner != null) {
                target.removeObserver(this);
            }
            owner = newOwner;
            if (newOwner != null) {
                ((LiveData<Object>) target).observe(newOwner, this);
            }
        }

        void unregister() {
            target.removeObserver(this);
            owner = null;
        }

        @Override
        public void onChanged(Object value) {
            BindingBase binding = get();
            if (binding == null) {
                unregister();
            } else {
                binding.handleFieldChange(localFieldId, target);
            }
        }
    }

    /** Runs the bindings that came due while the owner was stopped once it starts again. */
    static final class OnStartListener implements DefaultLifecycleObserver {
        private final WeakReference<BindingBase> binding;

        OnStartListener(BindingBase binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            BindingBase b = binding.get();
            if (b != null) {
                b.executePendingBindings();
            }
        }
    }
}
